/*
 * Drives MainActivity under Robolectric, with records put straight into the databases before
 * start, then checks each tab's list rows, toolbar title, highlight colours and dialogs. Dates are
 * built from the current day in the dd-MM-yyyy form the rows are stored in, so the today, past and
 * future cases hold whenever the tests run. Helpers tap a tab and run the main looper, build a
 * list row from its adapter, and read a TextView's text.
 */
package com.lantetra.raghavendraswamymatha.UIScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.Database.AlbumDB;
import com.lantetra.raghavendraswamymatha.Database.EventDB;
import com.lantetra.raghavendraswamymatha.Database.FestivalDB;
import com.lantetra.raghavendraswamymatha.Database.PanchangaDB;
import com.lantetra.raghavendraswamymatha.Database.SevaDB;
import com.lantetra.raghavendraswamymatha.Fragments.EventFragment;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Album;
import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.Festival;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.Seva;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives a two-digit day and month; for example, 5 March 2025 becomes "05-03-2025".
     */
    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private final Application app = RuntimeEnvironment.getApplication();
    private final String today = LocalDate.now().format(DD_MM_YYYY);
    private final String tomorrow = LocalDate.now().plusDays(1).format(DD_MM_YYYY);
    private final String yesterday = LocalDate.now().minusDays(1).format(DD_MM_YYYY);
    /**
     * The colour the app gives to today's date or festival, compared against getCurrentTextColor.
     */
    private final int blue = app.getResources().getColor(android.R.color.holo_blue_light);

    /**
     * Kept so a test can drive the same activity through pause, resume or recreate after start.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so data must be in the
        // databases before this call for the first screen to show it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void tap(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        // Idling the main looper runs the work the click posted, such as a fragment switch, before
        // the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(MainActivity main, int listId, int position) {
        ListView list = main.findViewById(listId);
        // The row comes straight from the adapter with no view to reuse, so it works for any
        // position, laid out or not, and each call inflates a new row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String toolbar(MainActivity main) {
        // The toolbar text is found from the whole window rather than from a list row.
        return text(main.getWindow().getDecorView(), R.id.toolbar_textView);
    }

    /**
     * Five days: yesterday, today and tomorrow in Pousha of Krodhi, one Magha day of Krodhi in
     * 2000 and one Chaitra day of Vikari in 1999. So Krodhi offers two maasas, Pousha holds three
     * days and Magha one.
     */
    private void storeCalendar() {
        PanchangaDB panchangaDB = new PanchangaDB(app);
        panchangaDB.insertPanchanga(new Panchanga("1", yesterday, "MON", "Krodhi", "Uttarayana", "Shishira", "Pousha", "Shukla", "Navami", "Ashtami", "uttaradi"));
        panchangaDB.insertPanchanga(new Panchanga("2", today, "TUE", "Krodhi", "Uttarayana", "Shishira", "Pousha", "Shukla", "Dashami", "Navami", "uttaradi"));
        panchangaDB.insertPanchanga(new Panchanga("3", tomorrow, "WED", "Krodhi", "Uttarayana", "Shishira", "Pousha", "Shukla", "Ekadashi", "Dashami", "uttaradi"));
        panchangaDB.insertPanchanga(new Panchanga("4", "01-02-2000", "TUE", "Krodhi", "Uttarayana", "Shishira", "Magha", "Krishna", "Prathama", "Amavasya", "uttaradi"));
        panchangaDB.insertPanchanga(new Panchanga("5", "01-02-1999", "MON", "Vikari", "Uttarayana", "Shishira", "Chaitra", "Krishna", "Prathama", "Amavasya", "uttaradi"));
    }

    @Test
    public void eventsTabListsTodaysAndUpcomingEventsButNotPastOnes() {
        EventDB eventDB = new EventDB(app);
        // This event ends yesterday, so it must be left out; the second event starts today and
        // ends tomorrow, so it is the one row.
        eventDB.insertEvents(new Event("1", "Past", yesterday, yesterday, "6:00 am", "7:00 am", "Pandits", "Gone", "Devotees", "0"));
        eventDB.insertEvents(new Event("2", "Today", today, tomorrow, "6:30 am", "8:05 pm", "Pandits", "Pooja", "Devotees", "0"));

        MainActivity main = start();

        assertEquals(app.getString(R.string.mathaAddress), toolbar(main));
        ListView list = main.findViewById(R.id.listView_events);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(main, R.id.listView_events, 0);
        assertEquals("Today", text(row, R.id.textView_eventName));
        assertEquals(today + " - " + tomorrow, text(row, R.id.textView_eventDate));
        assertEquals("6:30 am - 8:05 pm", text(row, R.id.textView_eventTime));
        assertEquals("Pandits", text(row, R.id.textView_eventDeliveredBy));
        assertEquals("Pooja", text(row, R.id.textView_eventDetails));
        assertEquals("Devotees", text(row, R.id.textView_eventSponsor));
        assertEquals(View.GONE, main.findViewById(R.id.textview_noeventfound).getVisibility());
    }

    @Test
    @Config(qualifiers = "de")
    public void eventsTabKeepsTodaysEventUnderAGermanLocale() {
        // Under the "de" qualifier, today's event must still count as found, which checks that the
        // locale doesn't change how dates are compared.
        new EventDB(app).insertEvents(new Event("1", "Today", today, today, "6:30 am", "8:05 pm", "Pandits", "Pooja", "Devotees", "0"));

        assertEquals(View.GONE, start().findViewById(R.id.textview_noeventfound).getVisibility());
    }

    @Test
    public void eventsTabSaysNoEventFoundWhenThereAreNone() {
        // Nothing is inserted, and Robolectric gives each test a fresh application, so the events
        // table starts empty.
        MainActivity main = start();

        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_noeventfound).getVisibility());
    }

    @Test
    public void reminderControlSetsTheEventsReminder() {
        EventDB eventDB = new EventDB(app);
        eventDB.insertEvents(new Event("1", "Set", today, today, "6:00 am", "7:00 am", "Pandits", "Pooja", "Devotees", "1"));
        eventDB.insertEvents(new Event("2", "Unset", tomorrow, tomorrow, "6:00 am", "7:00 am", "Pandits", "Pooja", "Devotees", "0"));
        MainActivity main = start();
        View first = row(main, R.id.listView_events, 0);
        View second = row(main, R.id.listView_events, 1);
        CheckBox set = first.findViewById(R.id.checkBox_eventReminder);
        CheckBox unset = second.findViewById(R.id.checkBox_eventReminder);
        // The test doesn't fix the row order, so the boxes are swapped when the unset event comes
        // first.
        if (text(first, R.id.textView_eventName).equals("Unset")) {
            CheckBox swap = set;
            set = unset;
            unset = swap;
        }
        assertTrue(set.isChecked());
        assertFalse(unset.isChecked());

        // Clicking the unchecked box runs the adapter's listener, which calls EventDB.setReminder.
        unset.performClick();

        assertTrue(unset.isChecked());
        assertFalse(unset.isEnabled());
        // Both stored events, the one inserted as set and the one just clicked, must now read "1".
        for (Event event : eventDB.getEvents()) {
            assertEquals("1", event.getEventReminder());
        }
    }

    @Test
    public void sevaTabListsSevasWithSerialNumberNamePersonsAndAmount() {
        SevaDB sevaDB = new SevaDB(app);
        sevaDB.insertSeva(new Seva("7", "Abhisheka", "REGULAR", "250", "2", "milk"));
        sevaDB.insertSeva(new Seva("9", "Sarva Seva", "REGULAR", "1500", "4", "all"));
        MainActivity main = start();

        tap(main, R.id.button_seva);

        View row = row(main, R.id.listView_seva, 1);
        // Shows "2" for the seva stored with id 9: the serial number follows the row position, not
        // the id.
        assertEquals("2", text(row, R.id.textView_sevaSl));
        assertEquals("Sarva Seva", text(row, R.id.textView_sevaName));
        assertEquals("4", text(row, R.id.textView_sevaTP));
        assertEquals("1500", text(row, R.id.textView_sevaAmount));
        assertEquals(app.getString(R.string.mathaAddress), toolbar(main));
    }

    @Test
    public void panchangaTabShowsTodaysSamvatsaraAndTheChosenMaasasDays() {
        storeCalendar();
        MainActivity main = start();

        tap(main, R.id.button_panchanga);

        // Today's row is in Krodhi, so the toolbar shows that samvatsara in capitals.
        assertEquals("KRODHI", toolbar(main));
        View header = main.getWindow().getDecorView();
        assertEquals("KRODHI", text(header, R.id.samvatsaraTextView));
        assertEquals("Shishira", text(header, R.id.ruthuTextView));
        // Pousha, today's maasa, is shown with the month range "DEC-JAN"; after Magha is chosen
        // below, it becomes "JAN-FEB".
        assertEquals("DEC-JAN", text(header, R.id.monthTextView));
        Spinner maasas = main.findViewById(R.id.spinner_maasa);
        // There are two maasas because only Krodhi's days count; Pousha is preselected as today's
        // maasa.
        assertEquals(2, maasas.getCount());
        assertEquals("Pousha", maasas.getSelectedItem());
        ListView days = main.findViewById(R.id.listView_panchanga);
        assertEquals(3, days.getAdapter().getCount());
        // Position 1 is today, after yesterday at 0 and before tomorrow at 2.
        View todayRow = row(main, R.id.listView_panchanga, 1);
        assertEquals(today, text(todayRow, R.id.textView_panDate));
        assertEquals("TUE", text(todayRow, R.id.textView_panDay));
        assertEquals("Dashami", text(todayRow, R.id.textView_panTithi));
        assertEquals("Navami", text(todayRow, R.id.textView_panshradha));
        assertEquals(blue, ((TextView) todayRow.findViewById(R.id.textView_panDate)).getCurrentTextColor());
        assertTrue(blue != ((TextView) row(main, R.id.listView_panchanga, 0).findViewById(R.id.textView_panDate)).getCurrentTextColor());
        int shade = app.getResources().getColor(android.R.color.secondary_text_dark);
        // The row at position 2, tomorrow, gets the secondary_text_dark background, while today's
        // row does not.
        assertEquals(shade, ((ColorDrawable) row(main, R.id.listView_panchanga, 2).findViewById(R.id.panchangaLinear).getBackground()).getColor());
        assertTrue(shade != ((ColorDrawable) todayRow.findViewById(R.id.panchangaLinear).getBackground()).getColor());

        // Choosing the second maasa, Magha, and idling the looper lets the spinner's listener
        // reload the header and the list.
        maasas.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JAN-FEB", text(header, R.id.monthTextView));
        assertEquals(1, ((ListView) main.findViewById(R.id.listView_panchanga)).getAdapter().getCount());
    }

    @Test
    public void festivalTabListsTheMaasasFestivalsAndMarksTodays() {
        storeCalendar();
        FestivalDB festivalDB = new FestivalDB(app);
        // Two festivals fall in Pousha and one in Magha; the second Pousha one is dated today, in
        // the same "dd-MM-yyyy, DAY" form the rows show.
        festivalDB.insertFestival(new Festival("1", "Vaikunta Ekadashi", "Pousha", "01-01-2000, SAT", "Fast"));
        festivalDB.insertFestival(new Festival("2", "Dwadashi", "Pousha", today + ", TUE", "Parane"));
        festivalDB.insertFestival(new Festival("3", "Sankranti", "Magha", "15-01-2000, SAT", "Harvest"));
        MainActivity main = start();

        tap(main, R.id.button_festival);

        assertEquals("Pousha", ((Spinner) main.findViewById(R.id.spinner_maasafest)).getSelectedItem());
        ListView festivals = main.findViewById(R.id.listview_festival);
        // Only Pousha's two festivals appear, since that maasa is preselected from today's
        // calendar day.
        assertEquals(2, festivals.getAdapter().getCount());
        View todayRow = row(main, R.id.listview_festival, 1);
        assertEquals(today + ", TUE", text(todayRow, R.id.textView_festivalDate));
        assertEquals("Dwadashi", text(todayRow, R.id.textView_festivalDetails));
        assertEquals(blue, ((TextView) todayRow.findViewById(R.id.textView_festivalDetails)).getCurrentTextColor());
        assertTrue(blue != ((TextView) row(main, R.id.listview_festival, 0).findViewById(R.id.textView_festivalDate)).getCurrentTextColor());
        // The list also selects today's festival, at position 1.
        assertEquals(1, festivals.getSelectedItemPosition());
    }

    @Test
    public void galleryTabOpensTheAlbumOnlineAndAsksForInternetOffline() {
        new AlbumDB(app).insertAlbum(new Album("1", "Rathotsava", "http://photos.example/ratha"));
        MainActivity main = start();
        tap(main, R.id.button_gallery);
        TextView name = row(main, R.id.listView_gallery, 0).findViewById(R.id.textview_albumName);
        assertEquals("Rathotsava", name.getText().toString());

        name.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call below sees only
        // the settings intent.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://photos.example/ratha", view.getDataString());

        // With no active network, the same tap shows a dialog instead of opening the album.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        name.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the system settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void tabBarColoursTheChosenTabAndKeepsItOnResume() {
        MainActivity main = start();
        int selected = app.getResources().getColor(R.color.colorSelected);
        int notSelected = app.getResources().getColor(R.color.colorNotSelected);
        int[] buttons = {R.id.button_events, R.id.button_seva, R.id.button_panchanga, R.id.button_gallery, R.id.button_festival};
        assertEquals(selected, ((Button) main.findViewById(R.id.button_events)).getCurrentTextColor());

        tap(main, R.id.button_seva);
        // A full stop and restart with no recreate; the seva tab must still be the coloured one.
        controller.pause().stop().restart().start().resume();

        for (int id : buttons) {
            assertEquals(id == R.id.button_seva ? selected : notSelected, ((Button) main.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void recreatedMainScreenShowsOneEventsScreenUnderTheEventsLabel() {
        MainActivity main = start();
        tap(main, R.id.button_seva);

        // Unlike the restart above, recreate builds a new activity, which comes back on the events
        // tab with exactly one fragment, so the seva choice isn't restored.
        main = controller.recreate().get();

        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFragment) instanceof EventFragment);
        assertEquals(app.getResources().getColor(R.color.colorSelected), ((Button) main.findViewById(R.id.button_events)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.colorNotSelected), ((Button) main.findViewById(R.id.button_seva)).getCurrentTextColor());
    }
}
