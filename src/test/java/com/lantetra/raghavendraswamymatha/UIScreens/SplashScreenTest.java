/*
 * Runs SplashScreen against a local TempleServer that serves one JSON document per test, and
 * checks three starts. A first start downloads and stores every kind of record before moving to
 * MainActivity; a start with fresh data only waits; an offline start asks for internet. The
 * server's port is made the HTTP proxy, so the app's requests reach it.
 */
package com.lantetra.raghavendraswamymatha.UIScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lantetra.raghavendraswamymatha.Database.AlbumDB;
import com.lantetra.raghavendraswamymatha.Database.EventDB;
import com.lantetra.raghavendraswamymatha.Database.FestivalDB;
import com.lantetra.raghavendraswamymatha.Database.PanchangaDB;
import com.lantetra.raghavendraswamymatha.Database.SevaDB;
import com.lantetra.raghavendraswamymatha.StartApp;
import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.Seva;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.TempleServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The intent a home-screen launcher sends, so SplashScreen starts as it would on a device.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalDate today = LocalDate.now();
    private TempleServer server;

    @Before
    public void startServer() throws Exception {
        Path data = Files.createTempFile("temple", ".json");
        // %1$s is today and %2$s is two days on, both as yyyy-MM-dd from LocalDate, for example
        // 2025-03-05 and 2025-03-07, so the event spans today and the calendar day is today. Two
        // sevas of different categories, one photo, one festival and one calendar day cover every
        // table.
        Files.writeString(data, """
                {"events": [
                  {"id": "1", "eventname": "Aradhana", "eventstartdate": "%1$s 00:00:00", "eventenddate": "%2$s 00:00:00",
                   "eventstarttime": "%1$s 06:30:00", "eventendtime": "%2$s 20:05:00", "deliveredby": "Pandits",
                   "eventdetails": "Pooja", "sponsor": "Devotees"}],
                 "sevas": [
                  {"id": "1", "sevaname": "Abhisheka", "sevacategory": "REGULAR", "sevaamount": "250", "personsincluded": "2", "itemlist": "milk"},
                  {"id": "2", "sevaname": "Utsava", "sevacategory": "SPECIAL", "sevaamount": "5000", "personsincluded": "6", "itemlist": "all"}],
                 "photos": [{"id": "1", "photoname": "Rathotsava", "photourl": "http://photos.example/ratha"}],
                 "festivals": [{"id": "1", "caldate": "2024-01-15 00:00:00", "festivalname": "Sankranti", "festivaldetails": "Harvest", "maasa": "Pushya"}],
                 "calendar": [
                  {"id": "1", "calDate": "%1$s 00:00:00", "samvatsara": "Krodhi", "ayana": "Uttarayana", "ruthu": "Hemanta",
                   "maasa": "Pushya", "paksha": "Shukla", "tithi": "Dashami", "shradhatithi": "Navami", "matha": "uttaradi"}]}
                """.formatted(today, today.plusDays(2)));
        server = new TempleServer(data);
        // useServer sets the proxy properties before any activity is built, so the first request
        // already goes to this server.
        StartApp.useServer(server);
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next test gets its own server and data.
        server.stop();
    }

    @Test
    public void firstStartStoresEveryKindOfRecordAndOpensMainActivity() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class, LAUNCHER).setup().get();

        // Waits up to 20 seconds while the main looper runs, letting the downloads finish.
        Intent next = StartApp.awaitNextActivity(splash, 20000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Event> events = new EventDB(app).getEvents();
        assertEquals(1, events.size());
        // The stored times are the 12-hour forms of the served 06:30:00 and 20:05:00.
        assertEquals("6:30 am", events.get(0).getEventStartTime());
        assertEquals("8:05 pm", events.get(0).getEventEndTime());
        ArrayList<Seva> sevas = new SevaDB(app).getSevas();
        // Of the REGULAR and SPECIAL sevas served, only Abhisheka, the REGULAR one, is read back.
        assertEquals(1, sevas.size());
        assertEquals("Abhisheka", sevas.get(0).getSevaName());
        assertEquals("http://photos.example/ratha", new AlbumDB(app).getAlbums().get(0).getPhotoUrl());
        // The served 2024-01-15 is stored as "dd-MM-yyyy, DAY", and that date is a Monday.
        assertEquals("15-01-2024, MON", new FestivalDB(app).getFestival("Pushya").get(0).getFestivalDate());
        Panchanga day = new PanchangaDB(app).getPanchanga("Krodhi").get(0);
        // The stored day is today's short English weekday in capitals, for example "WED" on a
        // Wednesday.
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(), day.getCalDay());
    }

    @Test
    public void secondStartWithFreshDataDownloadsNothingAndOpensMainActivityAfterThreeSeconds() {
        // Writing the current time as the last update makes the stored data count as fresh.
        app.getSharedPreferences("ragavendraSwamiMath.prf", Context.MODE_PRIVATE).edit()
                .putFloat("lastUpdateTime", System.currentTimeMillis()).commit();
        Activity splash = Robolectric.buildActivity(SplashScreen.class, LAUNCHER).setup().get();

        // 2.9 seconds pass with nothing started, then 0.1 more starts MainActivity, so the wait is
        // three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Empty tables show that nothing was downloaded.
        assertTrue(new EventDB(app).getEvents().isEmpty());
        assertTrue(new SevaDB(app).getSevas().isEmpty());
    }

    @Test
    public void offlineStartAsksForInternetChecksAgainAfterSettingsAndNoClosesTheApp() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, SplashScreen shows its dialog while being set up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashScreen.class, LAUNCHER).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is started for a result; feeding back RESULT_CANCELED makes the splash check
        // the network again and show a new dialog.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.SETTINGS", settings.getAction());
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        ((AlertDialog) again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button finishes the splash and dismisses the dialog.
        assertTrue(splash.isFinishing());
        assertFalse(again.isShowing());
    }
}
