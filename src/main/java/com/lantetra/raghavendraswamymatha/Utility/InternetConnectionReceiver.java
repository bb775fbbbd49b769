/*
 * Reports whether the device has a network connection in two ways. As a broadcast receiver, it
 * looks up the active network on each broadcast and pushes the result to one static listener. As a
 * static query, it checks the same condition on demand through the application context, with no
 * Context needed from the caller.
 */
package com.lantetra.raghavendraswamymatha.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lantetra.raghavendraswamymatha.MyApplication;

public class InternetConnectionReceiver extends BroadcastReceiver{

    /**
     * There is only one static slot: assigning a listener replaces the previous one, and while it
     * is null each broadcast is checked and then dropped.
     */
    public static NetworkChangeListner networkChangeListner;
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network counts as disconnected, and a network that is still connecting
        // already counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (networkChangeListner != null) {
            networkChangeListner.networkStatus(isConnected);
        }

    }

    /**
     * The interface has package access, so only classes in this package can implement it.
     */
    interface NetworkChangeListner{
        void networkStatus(boolean is_connected);
    }

    public static boolean isConnected() {
        // Takes its context from MyApplication.getInstance(), which lets code with no Context at
        // hand call it.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

}
