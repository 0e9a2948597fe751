/*
 * Shows a paged list of autocredit search results kept in the application object and loads more
 * pages on demand. onCreate takes the stored result list and a ServiceRequest, from the intent or
 * else the application, then wires a ResultScrollListener and an animated AutocreditResultAdapter
 * over that same list. nextItems advances the request and runs an AutocreditSearch through an
 * AsyncTaskManager. onTaskComplete appends the returned page to the shared list and refreshes the
 * adapter. Tapping a row stores it in the application and opens the detail screen, and going back
 * clears the stored results.
 */
package com.calnelio.extracredits.services.Presentation.Autocredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ListResultActivity;
import com.calnelio.extracredits.services.Search.AutocreditSearch;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.ResultScrollListener;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Displays results of the search for autocredits
 *
 */
public class AutocreditResultActivity extends ListResultActivity implements OnTaskCompleteListener {
    /**
     * The adapter wraps the same list object as the autocredits field, so pages appended in
     * onTaskComplete show up after notifyDataSetChanged.
     */
    private AutocreditResultAdapter adapter;
	private List<Autocredit> autocredits;
	
	// Service Request
	private ServiceRequest serviceRequest;

	// The asynchronous task manager
	private AsyncTaskManager asyncTaskManager;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar exists only from Honeycomb on, and the null check covers themes that have
        // no action bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
        	if (getActionBar() != null) {
        	getActionBar().setTitle("Автокредиты");
        	}
        MyApplication myApplication = (MyApplication) getApplication();
        autocredits = myApplication.getAutocredits();
        
        serviceRequest = (ServiceRequest) getIntent().getSerializableExtra("request");
        if (serviceRequest == null) {
        	// fall back to the request stored in the application
        	serviceRequest = myApplication.getServiceRequest();
        }
        
        // If neither the intent nor the application supplies a request, this dereference throws.
        ExchangeEnum currency = serviceRequest.getCurrency();

        if (autocredits == null) {
        	// debug; with no list to show, the screen closes.
			try {
				throw new Exception("Ошибка");
			} catch (Exception e) {
				System.out.println(e.toString());
				e.printStackTrace();
			}
			// Returning right after finish keeps the rest of onCreate from using the null list.
			finish();
			return;
        }
        final ListView lv = (ListView) findViewById(R.id.result_list);
        // scrollListener is an inherited field; onTaskComplete later resets its end and has-next
        // flags.
        scrollListener = new ResultScrollListener(this);
        lv.setOnScrollListener(scrollListener);
        // The currency name is printed after each amount in every row.
        adapter = new AutocreditResultAdapter(this, autocredits, currency.getName(), myApplication);
        
        // Animate the list of items.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
		animationAdapter.setAbsListView(lv);
		lv.setAdapter(animationAdapter);
        lv.setTextFilterEnabled(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Item clicks are routed to onListItemClick with the list view captured above.
				onListItemClick(lv, view, position, id);
			}
        });
    }

	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the adapter set on the list, which is the animation wrapper around
		// the result adapter.
		Autocredit autocredit = (Autocredit) l.getAdapter().getItem(position);
		
		MyApplication myApplication = (MyApplication) getApplication();
		// The detail screen reads its autocredit from the application, not the intent, so it must
		// be stored before startActivity.
		myApplication.setAutocredit(autocredit);
		Intent intent = new Intent(AutocreditResultActivity.this, AutocreditFullDescriptionActivity.class);
		intent.putExtra("request", serviceRequest);
		startActivity(intent);
	}

	/**
	 * Clears stored results upon exit the results window
	 */
 	@Override
    public void onBackPressed() {
    	// clears stored items
		MyApplication myApplication = (MyApplication) getApplication();
		// Clearing the stored list means a later onCreate without new results finds null and
		// finishes at once.
		myApplication.setAutocredits(null);
    	super.onBackPressed();
    }

	/**
	 * Loads the next items
	 */
	@Override
	public void nextItems(int totalItemCount) {
		// Example: with 20 rows shown, the request asks for start 21 and a limit of 10.
		serviceRequest.setStart(totalItemCount + 1);
		serviceRequest.setLimit(10);
		AutocreditSearch search = new AutocreditSearch(serviceRequest);
		// The activity acts as both context and completion listener, so the result arrives in
		// onTaskComplete.
		asyncTaskManager = new AsyncTaskManager(this, this, false);
		asyncTaskManager.setupTask(search);
	}

	/**
	 * Called when the task is completed
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(TaskSearch taskSearch) {
		// On cancel only the reached-end flag is reset, so scrolling can trigger another load,
		// while hasNext stays as it was.
		if (taskSearch.isCancelled()) {
			scrollListener.setReachedListEnd(false);
		} else {
			try {
				List<Autocredit> autocredits = (List<Autocredit>) taskSearch.get();
				if (autocredits != null) {
					this.autocredits.addAll(autocredits);
					// A page shorter than the limit of 10 marks the end; for example, 7 results
					// are appended and paging stops. This 10 must match the limit set in
					// nextItems.
					if (autocredits.size() < 10) {
						scrollListener.setHasNext(false);
						
					}
				} else {
					// A null result also ends paging.
					scrollListener.setHasNext(false);
				}
			} catch (InterruptedException e) {
				// An interrupt is only logged, and control falls through to the refresh below.
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
				showToast("Не удалось загрузить следующие результаты");
			}
			// This runs after success or failure alike, so appended rows appear and the end flag
			// is cleared for the next scroll.
			adapter.notifyDataSetChanged();
			scrollListener.setReachedListEnd(false);
		}
	}
}
