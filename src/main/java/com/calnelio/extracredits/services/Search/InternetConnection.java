/*
 * A single static check of the device's current network, for use before starting a search.
 */
package com.calnelio.extracredits.services.Search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * Whether the active network is connected.
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info and so false.
        return info != null && info.isConnected();
    }
}
