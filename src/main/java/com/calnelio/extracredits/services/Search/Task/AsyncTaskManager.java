package com.calnelio.extracredits.services.Search.Task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calnelio.extracredits.services.Search.TaskSearch;

// This class manages one async task along with a progress dialog whose
// life span is synchronized with the async task.
//
// To use this in your Activity:
// 1. Instantiate AsyncTaskManager and pass a TaskSearch to setupTask().
//
// 2. Implement the OnTaskCompleteListener in your Activity.
//   The onTaskComplete() will be called by AsyncTaskManager when your TaskSearch
//   finishes or is cancelled.
//
// 3. Use retainTask() and handleRetainedTask() to keep the running TaskSearch
//    across configuration changes.
public final class AsyncTaskManager implements IProgressTracker,
        DialogInterface.OnCancelListener {

    private final OnTaskCompleteListener mTaskCompleteListener;
    private final ProgressDialog mProgressDialog;
    private TaskSearch mAsyncTaskSearch;
    /**
     * When false, the dialog is never shown, but messages are still stored on it.
     */
    private boolean withProgressTracker;

    public AsyncTaskManager(Context context,
            OnTaskCompleteListener taskCompleteListener) {
        mTaskCompleteListener = taskCompleteListener;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
        this.withProgressTracker = true;
    }

    public AsyncTaskManager(Context context,
                            OnTaskCompleteListener taskCompleteListener, boolean withTracker) {
        this(context, taskCompleteListener);
        this.withProgressTracker = withTracker;
        // Hides the dialog in case it is showing.
        if (!withProgressTracker)
            mProgressDialog.dismiss();
    }

    public void setupTask(TaskSearch asyncTaskSearch) {
        // Attach the task to this AsyncTaskManager and execute the TaskSearch.
        mAsyncTaskSearch = asyncTaskSearch;
        // The tracker is attached before execute so the task's first progress call reaches this
        // manager.
        mAsyncTaskSearch.setProgressTracker(this);
        mAsyncTaskSearch.execute();
    }

    // This is the IProgressTracker implementation for onProgress().
    public void onProgress(String message) {
        // The first time we are called, we want to force-open the progress
        // dialog.
        if (!mProgressDialog.isShowing()) {
            // Only tracked managers open the dialog. The message below is set either way.
            if (withProgressTracker)
                mProgressDialog.show();
        }
        mProgressDialog.setMessage(message);
    }

    @Override
    // When the dialog is cancelled, we send a "cancel" signal to the
    // worker task and notify mTaskCompleteListener.
    public void onCancel(DialogInterface dialog) {
        // cancel(true) may interrupt the running work. The listener still receives the task, and
        // the reference is cleared afterwards so isWorking turns false.
        mAsyncTaskSearch.cancel(true);
        mTaskCompleteListener.onTaskComplete(mAsyncTaskSearch);
        mAsyncTaskSearch = null;
    }

    public void onComplete() {
        try {
            // dismiss throws IllegalArgumentException when the dialog's window is no longer
            // attached, for example after the Activity was recreated. Completion must still be
            // reported.
            mProgressDialog.dismiss();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Notify first, then clear, so the listener still gets the finished task.
        mTaskCompleteListener.onTaskComplete(mAsyncTaskSearch);
        mAsyncTaskSearch = null;
    }

    // This method is called from your Activity's onRetainCustomNonConfigurationInstance().
    // It detaches the task from this AsyncTaskManager so that it doesn't get
    // references to the old Activity, and closes the old Activity's dialog: the next
    // manager opens its own.
    public Object retainTask() {
        mProgressDialog.dismiss();
        if (mAsyncTaskSearch != null) {
            mAsyncTaskSearch.setProgressTracker(null);
        }
        // Returns null when no task is running.
        return mAsyncTaskSearch;
    }

    // This method is called from your Activity's onCreate() and handles
    // the TaskSearch that you retained earlier.
    public void handleRetainedTask(Object instance) {
        // null and other object types are ignored, and the current task stays as it was.
        if (instance instanceof TaskSearch) {
            // This will re-attach the old task to this AsyncTaskManager.
            mAsyncTaskSearch = (TaskSearch) instance;
            mAsyncTaskSearch.setProgressTracker(this);
        }
    }

    /**
     * True from setupTask or handleRetainedTask until completion or cancel.
     */
    public boolean isWorking() {
        return mAsyncTaskSearch != null;
    }
}
