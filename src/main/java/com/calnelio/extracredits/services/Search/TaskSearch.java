/*
 * Base of every search: doInBackground opens the request's URL, checks for HTTP 200 and hands the
 * body to the subclass's read, whose return value is the task result. The IProgressTracker hears
 * onProgress from onPreExecute and onComplete from onPostExecute, but never the result. A tracker
 * can be replaced at any time; setProgressTracker then replays the current state from
 * progressMessage and completed.
 */
package com.calnelio.extracredits.services.Search;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.Task.IProgressTracker;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * One search: it asks the request's URL over HTTP in the background and reads the answer with
 * Simple XML. The result is null when the answer holds nothing or cannot be had.
 */
public abstract class TaskSearch extends AsyncTask<Void, Void, Object> {

    private static final String PROGRESS_MESSAGE = "Идет поиск...";

    private final ServiceRequest request;
    private IProgressTracker progressTracker;
    /**
     * Non-null only from onPreExecute until onPostExecute, which marks the task as running.
     */
    private String progressMessage;
    /**
     * Set once in onPostExecute and never cleared.
     */
    private boolean completed;

    public TaskSearch(ServiceRequest request) {
        this.request = request;
    }

    /**
     * A tracker set while the task runs (a retained task) gets the last message, and one set after
     * the task has finished gets onComplete. Both arrive through the main looper, after the
     * screen that sets the tracker has been built.
     */
    public void setProgressTracker(final IProgressTracker progressTracker) {
        this.progressTracker = progressTracker;
        final boolean completedBefore = completed;
        if (progressTracker != null && (progressMessage != null || completed)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A task that finishes in between has told the tracker itself.
                    if (progressTracker != TaskSearch.this.progressTracker)
                        return;
                    // Finished before the tracker came: nothing else will call onComplete on it,
                    // so the runnable does; otherwise the message is replayed only while the task
                    // is still running.
                    if (completedBefore)
                        progressTracker.onComplete();
                    else if (!completed)
                        progressTracker.onProgress(progressMessage);
                }
            });
        }
    }

    @Override
    protected void onPreExecute() {
        progressMessage = PROGRESS_MESSAGE;
        if (progressTracker != null)
            progressTracker.onProgress(progressMessage);
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getRequest()).openConnection();
            // 15 s to connect and 30 s between reads; a timeout throws and ends in the catch below
            // with null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                // Any status but 200 gives null without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                InputStream in = connection.getInputStream();
                try {
                    return read(new Persister(new AnnotationStrategy()), in);
                } finally {
                    // The nested finally blocks close the stream before disconnecting, also when
                    // read throws.
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A bad URL, network error or parse failure all give null, the same result as an empty
            // answer.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the answer's root and returns what the search yields.
     */
    protected abstract Object read(Serializer serializer, InputStream in) throws Exception;

    /**
     * An empty list counts as nothing found.
     */
    protected static Object nonEmpty(List<?> list) {
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Set, and the message cleared, before the tracker is told, so a tracker set later gets
        // onComplete instead of a stale message.
        completed = true;
        progressMessage = null;
        if (progressTracker != null)
            progressTracker.onComplete();
    }
}
