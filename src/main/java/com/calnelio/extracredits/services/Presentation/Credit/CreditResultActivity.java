/*
 * Shows the credit search results that the application holds and loads further pages of 10 as the
 * user scrolls. onCreate takes the list from the application and the request from the intent,
 * falling back to the application. The adapter is built on that same list, so pages appended in
 * onTaskComplete appear after notifyDataSetChanged. nextItems starts a CreditSearch through an
 * AsyncTaskManager. onTaskComplete appends the results, stops paging after a null or short page,
 * and clears the reached-end flag. A tap stores the chosen credit and bank in the application for
 * the detail screen. Back clears the stored list.
 */
package com.calnelio.extracredits.services.Presentation.Credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.CreditSearch;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.ResultScrollListener;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CreditResultActivity extends ListResultActivity implements OnTaskCompleteListener{

    private CreditResultAdapter adapter;
    private ServiceRequest serviceRequest;
    /**
     * The same list object the application holds. Later pages are appended to it in place.
     */
    private List<Credit> credits;
    private AsyncTaskManager asyncTaskManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Потребительские кредиты");
        MyApplication myApplication = (MyApplication) getApplication();
        credits = myApplication.getCredits();
        serviceRequest = (ServiceRequest) getIntent().getSerializableExtra("request");
        if(serviceRequest == null){
            // The intent extra wins, and the application's request is the fallback. The request is
            // then used for both the currency and later paging.
            serviceRequest = myApplication.getServiceRequest();
        }
        // The currency is read before the credits check. Its name goes to the adapter.
        ExchangeEnum currency = serviceRequest.getCurrency();
        try {
            // The exception is caught right away, so a null list is logged, and the screen, having
            // nothing to show, closes.
            if(credits == null){
                throw new Exception("Ошибка");
            }
        }catch (Exception ex){
            System.out.println(ex.toString());
            ex.printStackTrace();
            finish();
            return;
        }

        final ListView lv = (ListView) findViewById(R.id.result_list);

        // The listener receives this activity. Its reached-end and has-next flags are updated in
        // onTaskComplete.
        scrollListener = new ResultScrollListener(this);
        lv.setOnScrollListener(scrollListener);

        adapter = new CreditResultAdapter(this, credits, currency.getName(), myApplication);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(lv);

        lv.setAdapter(animationAdapter);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(lv, view, position, id);
            }
        });
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The item comes from the adapter at the tapped position and is cast to Credit.
        Credit credit = (Credit) l.getAdapter().getItem(position);
        Bank bank = credit.getBank();
        MyApplication myApplication = (MyApplication) getApplication();
        // CreditFullDescriptionActivity reads this credit back from the application in its
        // onCreate.
        myApplication.setCredit(credit);
        myApplication.setBank(bank);
        Intent intent = new Intent(CreditResultActivity.this, CreditFullDescriptionActivity.class);
        intent.putExtra("request", serviceRequest);
        startActivity(intent);
    }

    public void onBackPressed(){
        ((MyApplication) getApplication()).setCredits(null);
        super.onBackPressed();
    }

    @Override
    public void nextItems(int totalItemCount) {
        // The next page starts one past the loaded count of credits, which leaves out an ad row.
        // For example, with 10 credits shown, start is 11.
        serviceRequest.setStart(totalItemCount + (credits.get(0).isAd() ? 0 : 1));
        // The page size of 10 matches the short-page check in onTaskComplete.
        serviceRequest.setLimit(10);
        CreditSearch creditSearch = new CreditSearch(serviceRequest);
        // A new manager is created for each page request.
        asyncTaskManager = new AsyncTaskManager(this, this, false);
        asyncTaskManager.setupTask(creditSearch);
    }

    @Override
    public void onTaskComplete(TaskSearch taskSearch) {
        if (taskSearch.isCancelled()) {
            // A cancelled task only clears the reached-end flag. hasNext stays as it was and the
            // list is not refreshed.
            scrollListener.setReachedListEnd(false);
        } else {
            try {
                List<Credit> newCredits = (List<Credit>) taskSearch.get();
                if (newCredits != null) {
                    credits.addAll(newCredits);
                    // For example, a page of 7 credits is appended, and then hasNext becomes
                    // false, so no further page is requested.
                    if(newCredits.size()<10){
                        scrollListener.setHasNext(false);
                    }
                } else {
                    scrollListener.setHasNext(false);
                }
            } catch (InterruptedException e) {
                // After an interruption only the stack trace is printed, with no toast. The
                // adapter is still refreshed and the flag cleared below.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
                showToast("Не удалось загрузить следующие результаты");
            }
            // Runs after a successful load or a caught exception, so the list redraws and the next
            // scroll can trigger paging again.
            adapter.notifyDataSetChanged();
            scrollListener.setReachedListEnd(false);
        }
    }
}
