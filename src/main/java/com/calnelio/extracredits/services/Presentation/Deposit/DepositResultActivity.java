/*
 * Lists deposit search results held by the application and loads further pages on request.
 * onCreate takes the application's deposit list and the search request, which comes from the
 * intent or, failing that, from the application, and installs a ResultScrollListener. nextItems
 * runs a DepositSearch through AsyncTaskManager, and onTaskComplete appends that page to the same
 * list and refreshes the adapter. Tapping a row stores the deposit and its bank on the application
 * before opening DepositFullDescriptionActivity, which reads them back from there.
 */
package com.calnelio.extracredits.services.Presentation.Deposit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.DepositSearch;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.ResultScrollListener;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DepositResultActivity extends ListResultActivity implements OnTaskCompleteListener {

    /**
     * Replaced by a fresh manager for every page request.
     */
    private AsyncTaskManager asyncTaskManager;
    /**
     * The list obtained from the application; later pages are appended to it in place.
     */
    private List<Deposit> deposits;
	/**
	 * Reused for every page; nextItems moves its start and limit before each search.
	 */
	private ServiceRequest serviceRequest;
	private DepositResultAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar()!=null)
			getActionBar().setTitle("Вклады");
        final MyApplication myApplication = (MyApplication) getApplication();
		deposits = myApplication.getDeposits();
		serviceRequest = (ServiceRequest)getIntent().getSerializableExtra("request");
		if (serviceRequest == null){
			serviceRequest = myApplication.getServiceRequest();
		}
		// The currency's name goes to the adapter, which prints it after each income figure.
		ExchangeEnum currency = serviceRequest.getCurrency();

		// A missing list is logged, and with nothing to show the screen closes.
		if (deposits == null){
			try {
				throw new Exception("Ошибка");
			} catch (Exception e) {
				System.out.println(e.toString());
				e.printStackTrace();
			}
			// finish is followed by return so that the list setup below never runs with a null
			// list.
			finish();
			return;
		}

        final ListView lv = (ListView) findViewById(R.id.result_list);
        scrollListener = new ResultScrollListener(this);
        lv.setOnScrollListener(scrollListener);

        //адаптер
        adapter = new DepositResultAdapter(this, deposits, currency.getName(), myApplication);
        SwingBottomInAnimationAdapter animationAdapter =
                new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(lv);
        lv.setAdapter(animationAdapter);

        // Привязываем текстовый фильтр к списку
        lv.setTextFilterEnabled(true);

        // Обработчик нажатий
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
                                    long id) {
                onListItemClick(lv, itemClicked, position, id);
            }
        });
	}

	/**
	 * The item is read through the animation adapter at the tapped position. The deposit and its
	 * bank are stored on the application because the detail screen reads its deposit from there,
	 * not from the intent.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final Deposit deposit = (Deposit)l.getAdapter().getItem(position);
        MyApplication myApplication = (MyApplication) getApplication();
		myApplication.setDeposit(deposit);
		myApplication.setBank(deposit.getBank());
		Intent intent = new Intent(this, DepositFullDescriptionActivity.class);
		intent.putExtra("request", serviceRequest);
		startActivity(intent);
	}

	@Override
	public void onBackPressed(){
		MyApplication myApplication = (MyApplication) getApplication();
		// Clearing the stored list means a later start of this screen, without new results stored,
		// finds null and closes at once.
		myApplication.setDeposits(null);
		super.onBackPressed();
	}

    @Override
    public void nextItems(int lastItem) {
        // Requests ten items starting just after the last one shown; with lastItem 19 the request
        // becomes start 20, limit 10.
        serviceRequest.setStart(lastItem + 1);
        serviceRequest.setLimit(10);
        DepositSearch depositSearch = new DepositSearch(serviceRequest);
        asyncTaskManager = new AsyncTaskManager(this, this, false);
        asyncTaskManager.setupTask(depositSearch);
    }

    @Override
    public void onTaskComplete(TaskSearch taskSearch) {
        try {
            // A cancelled load only re-arms the scroll listener; the list and the has-next flag
            // stay unchanged.
            if (taskSearch.isCancelled()){
                scrollListener.setReachedListEnd(false);
                return;
            }
            List<Deposit> newDeposits = (List<Deposit>) taskSearch.get();
            if (newDeposits!=null) {
                deposits.addAll(newDeposits);
                // A page shorter than the requested ten, or a null result, is taken as the last
                // page and stops further loading; a full page of ten keeps loading possible.
                if (newDeposits.size() < 10) scrollListener.setHasNext(false);
            } else {
                scrollListener.setHasNext(false);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
            showToast("Не удалось загрузить следующие результаты");
        }
        // Runs after every outcome except a cancel, including failures, so after a failed load the
        // listener is re-armed with has-next still set and can ask again.
        adapter.notifyDataSetChanged();
        scrollListener.setReachedListEnd(false);
    }

}
