package com.calnelio.extracredits.services.Search.Task;

import com.calnelio.extracredits.services.Search.TaskSearch;

// This is the interface that your Activity must implement in order to
// receive onTaskComplete() when the TaskSearch finishes.
public interface OnTaskCompleteListener {
    /**
     * Also called after a cancel from the progress dialog, not only on a normal finish.
     */
    public void onTaskComplete(TaskSearch task);
}
