package com.bugsense.trace;

import android.content.Context;

/**
 * Stand-in for the crash-report SDK (the real service cannot be had here): it reports nothing.
 */
public class BugSenseHandler {

    public static void setup(Context context, String apiKey) {
    }
}
