/*
 * Paging trigger for a result list: onScroll fires over and over while scrolling, and the two
 * flags make it call nextItems once per page end. The flags are changed from outside through the
 * setters: reachedListEnd back to false allows the next request, hasNext set to false stops
 * paging.
 */
package com.calnelio.extracredits.services.Search;

import android.widget.AbsListView;

import com.calnelio.extracredits.services.Presentation.ListResultActivity;

/**
 * Asks the result screen for the next page once its list is scrolled to the last row, while
 * there is a next page and none is being waited for.
 */
public class ResultScrollListener implements AbsListView.OnScrollListener {

    private final ListResultActivity activity;
    private boolean reachedListEnd;
    private boolean hasNext = true;

    public ResultScrollListener(ListResultActivity activity) {
        this.activity = activity;
    }

    public void setReachedListEnd(boolean reachedListEnd) {
        this.reachedListEnd = reachedListEnd;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 20 rows, the first visible at 15 and 5 on screen, 15 + 5 >= 20, so the
        // next page is asked for once; an empty list never triggers.
        if (hasNext && !reachedListEnd && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            reachedListEnd = true;
            // Passes the number of rows already loaded.
            activity.nextItems(totalItemCount);
        }
    }
}
