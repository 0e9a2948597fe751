/*
 * Callbacks a search task uses to report a progress message and its completion.
 */
package com.calnelio.extracredits.services.Search.Task;

public interface IProgressTracker {

    void onProgress(String message);

    void onComplete();
}
