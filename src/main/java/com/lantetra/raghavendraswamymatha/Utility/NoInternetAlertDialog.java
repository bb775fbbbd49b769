package com.lantetra.raghavendraswamymatha.Utility;

import android.content.Context;

public class NoInternetAlertDialog {

    /**
     * Package-private, so only this package can call it.
     */
    static void showDialog(final Context ctx){
        Utilities.showDialog(ctx);
    }

}
