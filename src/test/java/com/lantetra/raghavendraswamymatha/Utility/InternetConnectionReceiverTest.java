package com.lantetra.raghavendraswamymatha.Utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lantetra.raghavendraswamymatha.UIScreens.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionReceiverTest {

    @After
    public void clearListener() {
        InternetConnectionReceiver.networkChangeListner = null;
    }

    @Test
    public void connectivityBroadcastReachesTheListenerWithTheState() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Boolean> states = new ArrayList<>();
        InternetConnectionReceiver.networkChangeListner = new InternetConnectionReceiver.NetworkChangeListner() {
            @Override
            public void networkStatus(boolean is_connected) {
                states.add(is_connected);
            }
        };
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, states.size());

        app.getSharedPreferences("ragavendraSwamiMath.prf", Context.MODE_PRIVATE).edit()
                .putFloat("lastUpdateTime", System.currentTimeMillis()).commit();
        Robolectric.buildActivity(SplashScreen.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false), states);
    }
}
