/*
 * Shows the user's favorite credits as a list and hands them to a save task when the screen is
 * left. Both onCreate and onResume copy MyApplication's credit favorites into a fresh list and
 * bind a CreditResultAdapter using the rouble name. onCreate wraps that adapter in a swing-in
 * animation adapter. onResume, which follows onCreate every time, replaces it with the plain
 * adapter, so the list normally shows the unanimated one with current favorites.
 */
package com.calnelio.extracredits.services.Presentation.PrivateOffice;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.Credit.CreditResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.LinkedList;

public class PrivateOfficeCreditActivity extends ListResultActivity {
    @Override
    public void nextItems(int totalItemCount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // getActionBar exists only from API 11 on and can be null when the theme has no action
            // bar, hence both checks.
            if(getActionBar() != null)
                getActionBar().setTitle("Избранные кредиты");
        }
        MyApplication application = (MyApplication) getApplication();
        LinkedList<Credit> credits = new LinkedList<Credit>();
        // The adapter gets its own copy of the list; addAll throws on null, which the hub screen
        // rules out before starting this activity.
        credits.addAll(application.getCreditsFavorite());
        ListView lv = (ListView) findViewById(R.id.result_list);
        CreditResultAdapter cra = new CreditResultAdapter(this, credits, ExchangeEnum.RUB.getName(), application,true);
        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(cra);
        swingBottomInAnimationAdapter.setAbsListView(lv);
        lv.setAdapter(swingBottomInAnimationAdapter);
        lv.setTextFilterEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication application = (MyApplication) getApplication();
        LinkedList<Credit> credits = new LinkedList<Credit>();
        credits.addAll(application.getCreditsFavorite());
        // Rebuilt on each resume so that favorites changed on another screen while this one was
        // hidden appear on return.
        CreditResultAdapter cra = new CreditResultAdapter(this, credits, ExchangeEnum.RUB.getName(), application,true);
        ListView lv = (ListView) findViewById(R.id.result_list);
        lv.setAdapter(cra);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication application = (MyApplication) getApplication();
        SaveFavoritesTask saveFavoritesTask = new SaveFavoritesTask(application);
        // Started on every pause, so each time the user leaves this screen the task receives the
        // Credit class.
        saveFavoritesTask.execute(Credit.class);
    }
}
