/*
 * Base for result-list screens. onCreate turns on the up arrow, sets up crash reporting and a
 * toast helper, and installs the result_list layout, so subclasses can look up views right after
 * calling super.onCreate. Unlike ExtracreditsActivity it adds no analytics and no favorites menu
 * item. Each subclass supplies nextItems to fetch more results and sets scrollListener itself.
 */
package com.calnelio.extracredits.services.Presentation;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.bugsense.trace.BugSenseHandler;
import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyToast;
import com.calnelio.extracredits.services.Search.ResultScrollListener;

public abstract class ListResultActivity extends ActionBarActivity {

	protected MyToast toast;
	/**
	 * Not assigned here; subclasses create and attach it.
	 */
	protected ResultScrollListener scrollListener;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home: {
			// Up closes this list and returns to the screen below it on the back stack.
			finish();
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar ab = getSupportActionBar();
		// Включаем кнопку "Вверх" у ActionBar
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		toast = new MyToast(this);
		
		// Set after the action bar is configured, so every subclass shares the same list layout.
		setContentView(R.layout.result_list);
	}
	
	protected void showToast(String text) {
		toast.show(text);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Cancelled so that no message lingers after the screen leaves the foreground.
		toast.cancel();
	}
	
	@Override
    protected void onStart() {
        super.onStart();
    }
 
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * Each subclass fetches further results here; the caller passes count.
     */
    public abstract void nextItems (int count);
}
