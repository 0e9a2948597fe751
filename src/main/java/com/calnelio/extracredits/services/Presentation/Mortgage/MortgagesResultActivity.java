/*
 * Shows mortgage search results in a list and loads further pages as the user scrolls. onCreate
 * takes the result list from the application, and the request from the intent or else from the
 * application. It then binds a MortgageResultAdapter over that same list. nextItems advances the
 * request and starts a MortgageSearch through an AsyncTaskManager. onTaskComplete appends the page
 * to the list, refreshes the adapter and updates the scroll listener's paging flags. Leaving with
 * back clears the application's list.
 */
package com.calnelio.extracredits.services.Presentation.Mortgage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.MortgageSearch;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.ResultScrollListener;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MortgagesResultActivity extends ListResultActivity implements OnTaskCompleteListener{
    private MortgageResultAdapter adapter;
    /**
     * The same list object the application holds and the adapter shows, so appending to it in
     * onTaskComplete updates both.
     */
    private List<Mortgage> mortgages;
    /**
     * One request is reused for every page; nextItems changes its start and limit in place.
     */
    private ServiceRequest serviceRequest;
    private AsyncTaskManager asyncTaskManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            if (getActionBar()!=null){
                getActionBar().setTitle("Ипотечные кредиты");
            }
        }


        MyApplication myApplication = (MyApplication) getApplication();
        mortgages = myApplication.getMortgages();

        Intent intent = getIntent();
        serviceRequest = (ServiceRequest) intent.getSerializableExtra("request");
        if (serviceRequest == null) {
            serviceRequest = myApplication.getServiceRequest();
        }

        // The currency's name is passed to the adapter and printed after every amount in the rows.
        ExchangeEnum currency = serviceRequest.getCurrency();

        // A missing list, after back or a restart of the process, is logged and the screen closes.
        if(mortgages ==null){
            try {
                // The exception is created only to print a stack trace; finish and return then
                // stop setup before any view is bound.
                throw new Exception("Ошибка");
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
            finish();
            return;
        }
        final ListView lv = (ListView) findViewById(R.id.result_list);
        // The listener is given this activity and carries the reachedListEnd and hasNext flags
        // that onTaskComplete updates.
        scrollListener = new ResultScrollListener(this);
        lv.setOnScrollListener(scrollListener);
        adapter = new MortgageResultAdapter(this, mortgages, currency.getName(), myApplication);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(lv);
        lv.setAdapter(animationAdapter);

        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
                onListItemClick(lv, view, position, id);
            }
        });

    }

    /**
     * Passes the chosen mortgage and its bank through the application, then opens the detail
     * screen with the request as an extra.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Mortgage mortgage=(Mortgage)l.getAdapter().getItem(position);
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.setMortgage(mortgage);
        myApplication.setBank(mortgage.getBank());
        Intent intent = new Intent(this, MortgageFullDescriptionActivity.class);
        intent.putExtra("request", serviceRequest);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Clearing the list means that returning to this screen later finds no mortgages, so it
        // closes itself through the null check in onCreate.
        myApplication.setMortgages(null);
        super.onBackPressed();
    }

    @Override
    public void nextItems(int itemsOnScreen) {
        // Start is one past the rows already shown: with 10 rows on screen, the next request asks
        // for 10 rows starting at 11.
        serviceRequest.setStart(itemsOnScreen+1);
        serviceRequest.setLimit(10);
        MortgageSearch search = new MortgageSearch(serviceRequest);

        asyncTaskManager = new AsyncTaskManager(MortgagesResultActivity.this, this, false);
        asyncTaskManager.setupTask(search);

    }



    @Override
    public void onTaskComplete(TaskSearch task) {
        try {
            // A cancelled search clears the loading flag but keeps hasNext, so further scrolling
            // can request the page again.
            if (task.isCancelled()){
                scrollListener.setReachedListEnd(false);
                return;
            }
            List<Mortgage> mortgages = (List<Mortgage>)task.get();
            if(mortgages != null){
                this.mortgages.addAll(mortgages);
                // A page with fewer than 10 results, the page size set in nextItems, is treated as
                // the last; a null result also ends paging.
                if (mortgages.size() < 10) {
                    scrollListener.setHasNext(false);
                }
            } else{
                scrollListener.setHasNext(false);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            // Only an execution failure shows a toast. On every path except cancellation, the
            // adapter is refreshed and the loading flag cleared afterwards.
            e.printStackTrace();
            showToast("Не удалось загрузить следующие результаты");
        }
        adapter.notifyDataSetChanged();
        scrollListener.setReachedListEnd(false);
    }
}
