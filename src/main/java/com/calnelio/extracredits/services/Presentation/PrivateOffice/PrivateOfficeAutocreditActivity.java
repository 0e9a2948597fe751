/*
 * Shows the user's favorite car loans as a list and hands them to a save task when the screen is
 * left. Both onCreate and onResume copy MyApplication's autocredit favorites into a new list and
 * bind an AutocreditResultAdapter using the rouble name. Since onResume runs after every onCreate,
 * its adapter is the one the list ends up showing, wrapped in a swing-in animation adapter and
 * rebuilt on each return to the screen. onPause starts a SaveFavoritesTask for the Autocredit
 * class.
 */
package com.calnelio.extracredits.services.Presentation.PrivateOffice;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.LinkedList;

public class PrivateOfficeAutocreditActivity extends ListResultActivity {

    @Override
    public void nextItems(int totalItemCount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar exists only from API 11 (Honeycomb) on, and it can return null when the
        // theme has no action bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if(getActionBar() != null)
             getActionBar().setTitle("Избранные автокредиты");
        }
        MyApplication application = (MyApplication) getApplication();
        LinkedList<Autocredit> autocredits = new LinkedList<Autocredit>();
        // Copies the favorites so the adapter holds its own list; addAll throws on a null list,
        // which the hub screen checks for before opening this one.
        autocredits.addAll(application.getAutocreditsFavorite());
        ListView lv = (ListView) findViewById(R.id.result_list);
        AutocreditResultAdapter ara = new AutocreditResultAdapter(this, autocredits, ExchangeEnum.RUB.getName(), application,true);
        lv.setAdapter(ara);
        lv.setTextFilterEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication application = (MyApplication) getApplication();
        LinkedList<Autocredit> autocredits = new LinkedList<Autocredit>();
        autocredits.addAll(application.getAutocreditsFavorite());
        AutocreditResultAdapter ara = new AutocreditResultAdapter(this, autocredits, ExchangeEnum.RUB.getName(), application,true);
        ListView lv = (ListView) findViewById(R.id.result_list);
        // The animation adapter is given the list view before being attached, since it drives its
        // item animations from that view.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(ara);
        animationAdapter.setAbsListView(lv);
        lv.setAdapter(animationAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication application = (MyApplication) getApplication();
        SaveFavoritesTask saveFavoritesTask = new SaveFavoritesTask(application);
        // Runs on every pause, such as going back or opening another screen, so the task starts
        // each time the screen is left, not only when it is destroyed.
        saveFavoritesTask.execute(Autocredit.class);
    }
}
