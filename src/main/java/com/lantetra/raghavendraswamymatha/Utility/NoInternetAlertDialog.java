/*
 * Listens for network status and opens the shared no-internet dialog from Utilities on its stored
 * context each time it is told the network is down. A connected status does nothing.
 */
package com.lantetra.raghavendraswamymatha.Utility;

import android.content.Context;

public class NoInternetAlertDialog implements InternetConnectionReceiver.NetworkChangeListner {

    private final Context ctx;

    public NoInternetAlertDialog(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void networkStatus(boolean is_connected) {
        if (!is_connected) {
            showDialog(ctx);
        }
    }

    static void showDialog(final Context ctx){
        Utilities.showDialog(ctx);
    }

}
