/*
 * Keeps the last toast it made, so each show on the same instance first cancels it; cancel alone
 * hides the current one.
 */
package com.calnelio.extracredits.services;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one short toast at a time: a new message replaces the one still on screen.
 */
public class MyToast {

    private final Context context;
    private Toast toast;

    public MyToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        cancel();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        // Null before the first show.
        if (toast != null) {
            toast.cancel();
        }
    }
}
