package com.lantetra.raghavendraswamymatha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.UIScreens.MainActivity;
import com.lantetra.raghavendraswamymatha.UIScreens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.TempleServer;

/**
 * The app's start under Robolectric, its host here: runs the matha server's stand-in on
 * stubs/sample-data.json, launches SplashScreen as a launcher would, lets it sync, follows its
 * hand-over to MainActivity and prints what the main screen shows.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TempleServer server = new TempleServer(Paths.get("stubs/sample-data.json"));
        try {
            useServer(server);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
            Intent next = awaitNextActivity(splash, 30000);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.toolbar_textView)).getText());
            ListView events = main.findViewById(R.id.listView_events);
            for (int i = 0; i < events.getAdapter().getCount(); i++) {
                View row = events.getAdapter().getView(i, null, events);
                System.out.println("Event: " + rowText(row));
            }
        } finally {
            server.stop();
        }
    }

    private static String rowText(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = rowText(((ViewGroup) view).getChildAt(i));
                text.append(text.length() > 0 && !child.isEmpty() ? " | " : "").append(child);
            }
            return text.toString();
        }
        return view instanceof TextView && !(view instanceof CheckBox) ? ((TextView) view).getText().toString() : "";
    }

    /** Points the app's HTTP requests at the stand-in, as a proxy on this machine. */
    public static void useServer(TempleServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Runs the main looper, as the device would, until the activity starts another one. */
    public static Intent awaitNextActivity(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.nanoTime() + timeoutMillis * 1000000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started in " + timeoutMillis + " ms");
    }
}
