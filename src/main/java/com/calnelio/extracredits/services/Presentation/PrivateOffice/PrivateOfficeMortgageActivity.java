/*
 * Lists the user's favorite mortgages, opens the full description of a tapped one, and hands the
 * favorites to a save task on pause. onCreate binds a MortgageResultAdapter over a copy of
 * MyApplication's mortgage favorites and installs an item click listener. onResume, which runs
 * after onCreate and on every return, swaps in a fresh copy wrapped in a swing-in animation
 * adapter. A tap stores the chosen mortgage and its bank in MyApplication, then starts
 * MortgageFullDescriptionActivity marked as coming from favorites.
 */
package com.calnelio.extracredits.services.Presentation.PrivateOffice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgageFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgageResultAdapter;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.LinkedList;

public class PrivateOfficeMortgageActivity extends ListResultActivity {

    @Override
    public void nextItems(int totalItemCount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // getActionBar is only available from API 11 and may be null, so both are checked.
            if(getActionBar() != null)
                getActionBar().setTitle("Избранные ипотеки");
        }
        MyApplication application = (MyApplication) getApplication();
        // Declared final so the click listener below can refer to it.
        final ListView lv = (ListView) findViewById(R.id.result_list);
        LinkedList<Mortgage> mortgages = new LinkedList<Mortgage>();
        // The adapter works on its own copy; addAll throws on null, which the hub screen checks
        // for before starting this activity.
        mortgages.addAll(application.getMortgagesFavorite());
        MortgageResultAdapter mra = new MortgageResultAdapter(this,
                mortgages, ExchangeEnum.RUB.getName(), application, true);
        lv.setAdapter(mra);
        lv.setTextFilterEnabled(true);
        // The listener stays on the list when onResume replaces the adapter, so taps keep working
        // after every resume.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Forwards with the list itself, so the tapped item is looked up through whichever
                // adapter is current.
                onListItemClick(lv, view, position, id);
            }
        });
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        // After onResume, the list's adapter is the animation wrapper around the mortgage adapter;
        // the cast expects it to return the Mortgage at that position.
        Mortgage mortgage = (Mortgage) l.getAdapter().getItem(position);
        MyApplication myApplication = (MyApplication) getApplication();
        // The selection travels through the shared MyApplication, not the intent; both setters run
        // before startActivity, so the values are in place when the next screen starts.
        myApplication.setMortgage(mortgage);
        myApplication.setBank(mortgage.getBank());
        Intent intent = new Intent(this, MortgageFullDescriptionActivity.class);
        // The only extra is the isFavorite flag, which is always true from this screen.
        intent.putExtra("isFavorite",true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication application = (MyApplication) getApplication();
        LinkedList<Mortgage> mortgages = new LinkedList<Mortgage>();
        mortgages.addAll(application.getMortgagesFavorite());
        MortgageResultAdapter mra = new MortgageResultAdapter(this,
                mortgages, ExchangeEnum.RUB.getName(), application, true);
        ListView lv = (ListView) findViewById(R.id.result_list);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(mra);
        animationAdapter.setAbsListView(lv);
        // The animation adapter is given the list view before being attached, since it drives its
        // animations from that view.
        lv.setAdapter(animationAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only the mortgage favorites, as the other favorites screens do for theirs.
        new SaveFavoritesTask((MyApplication) getApplication()).execute(Mortgage.class);
    }
}
