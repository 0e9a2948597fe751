package com.google.analytics.tracking.android;

/**
 * Stand-in for the analytics SDK's tracker: it sends nothing.
 */
public class Tracker {

    public void sendEvent(String category, String action, String label, Long value) {
    }
}
