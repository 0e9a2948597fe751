/*
 * Base for most screens: onCreate sets up crash reporting, a toast helper, the action bar's up
 * arrow and an analytics tracker. It also adds a favorites item to the action bar that opens
 * PrivateOfficeActivity. Subclasses must call super.onCreate before they use toast or sendUIEvent,
 * because both fields are created there. Analytics sessions are started in onStart and stopped in
 * onStop, and the toast is cancelled in onPause.
 */
package com.calnelio.extracredits.services.Presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.bugsense.trace.BugSenseHandler;
import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyToast;
import com.calnelio.extracredits.services.Presentation.PrivateOffice.PrivateOfficeActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public abstract class ExtracreditsActivity extends ActionBarActivity {

	/**
	 * Created in onCreate and cancelled in onPause, so a message does not stay on screen after the
	 * activity leaves the foreground.
	 */
	protected MyToast toast;
	
	protected GoogleAnalytics mGaInstance;
	protected Tracker mGaTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.setup(this,"YOUR_BUGSENSE_API_KEY");
		
		toast = new MyToast(this);
		ActionBar ab = getSupportActionBar();
		// Включаем кнопку "Вверх" у ActionBar
		ab.setDisplayShowHomeEnabled(true);
		// MainActivity gets no up arrow. Every other subclass gets one, and a tap on it arrives in
		// onOptionsItemSelected as android.R.id.home.
		if (!(this instanceof MainActivity)) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
		}
		else {
			ab.setDisplayHomeAsUpEnabled(false);
			ab.setHomeButtonEnabled(false);
		}
		
		mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker("YOUR_GA_TRACKING_ID");
	}
	
	protected void showToast(String text) {
		toast.show(text);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		toast.cancel();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    switch (item.getItemId()) {
	        case android.R.id.home: {
	            // Up closes this activity and returns to whatever is below it on the back stack;
	            // it does not start a parent screen.
	            finish();
	            break;
	        }
	        default:
	            // The only other item is Избранное, which super then opens.
	            sendUIEvent("press_button", "private_office_button");
	            // The event is sent for every item other than home, before super handles it.
	            result = super.onOptionsItemSelected(item);
	            break;
	    }
	return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
	    // Added by title alone, so its item id is Menu.NONE (0) and a tap falls into the default
	    // case of onOptionsItemSelected.
	    MenuItem menuItem = menu.add("Избранное");
	    menuItem.setIcon(R.drawable.ic_action_favorites);
	    MenuItemCompat.setShowAsAction(menuItem,MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
	    menuItem.setEnabled(false);
	    
	    // Inside PrivateOfficeActivity the item stays visible but disabled and has no intent.
	    if (!(this instanceof PrivateOfficeActivity)) {
	    	menuItem.setIntent(new Intent(this, PrivateOfficeActivity.class));
	    	menuItem.setEnabled(true);
	    }
	    
	    return true;
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        // Start the analytics session.
        EasyTracker.getInstance().activityStart(this);
    }
 
    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics session.
        EasyTracker.getInstance().activityStop(this);
    }
    
    /**
     * A null value sends the event without a number.
     */
    protected void sendUIEvent(String action, String label) {
		sendUIEvent(action, label, null);
	}
	
	protected void sendUIEvent(String action, String label, Long value) {
		// Sends nothing while mGaTracker is null, for example before onCreate has run.
		if (mGaTracker != null) {
			mGaTracker.sendEvent("ui_event", action, label, value);
		}
	}
	
}
