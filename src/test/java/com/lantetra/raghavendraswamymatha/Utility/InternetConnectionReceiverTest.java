/*
 * Checks how the app reacts when the connection drops, using Robolectric to fake the active
 * network and send the system's connectivity broadcast. The test starts the splash screen and then
 * the main screen, cuts the network, and expects a dialog titled "Internet not available". It then
 * restores the network, pauses the main screen and cuts it again, and expects that no new dialog
 * appears.
 */
package com.lantetra.raghavendraswamymatha.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.UIScreens.MainActivity;
import com.lantetra.raghavendraswamymatha.UIScreens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * A null argument means no active network. Idling the main looper runs the queued receivers
     * before the caller asserts anything.
     */
    private void broadcast(NetworkInfo active) {
        shadowOf(connectivity).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lostConnectionShowsTheDialogOnTheResumedMainScreenOnly() {
        // Keeps the starting network so that the second half of the test can restore it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        app.getSharedPreferences("ragavendraSwamiMath.prf", Context.MODE_PRIVATE).edit()
                .putFloat("lastUpdateTime", System.currentTimeMillis()).commit();
        Robolectric.buildActivity(SplashScreen.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        broadcast(null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Internet not available", ((TextView) shown.findViewById(R.id.alertTitle)).getText().toString());
        shown.dismiss();

        broadcast(network);
        main.pause();
        broadcast(null);
        // If getLatestDialog still returns the earlier dialog, the paused screen created no new
        // one.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(shown.isShowing());
    }
}
