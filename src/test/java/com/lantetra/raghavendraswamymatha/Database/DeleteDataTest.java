/*
 * Checks that deleteData on each of the four record stores removes the rows it holds. One row goes
 * into each store and their presence is confirmed; then each store is cleared and counted again.
 */
package com.lantetra.raghavendraswamymatha.Database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.Festival;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.Seva;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteDataTest {

    @Test
    public void deleteDataEmptiesEachTable() {
        Application app = RuntimeEnvironment.getApplication();
        EventDB eventDB = new EventDB(app);
        SevaDB sevaDB = new SevaDB(app);
        FestivalDB festivalDB = new FestivalDB(app);
        PanchangaDB panchangaDB = new PanchangaDB(app);
        eventDB.insertEvents(new Event("1", "Pravachana", "01-01-2099", "01-01-2099", "6:00 pm", "7:00 pm", "Pandits", "Talk", "Devotees", "0"));
        sevaDB.insertSeva(new Seva("1", "Abhisheka", "REGULAR", "250", "2", "milk"));
        festivalDB.insertFestival(new Festival("1", "Sankranti", "Pushya", "15-01-2099, THU", "Harvest"));
        panchangaDB.insertPanchanga(new Panchanga("1", "15-01-2099", "THU", "Krodhi", "Uttarayana", "Hemanta", "Pushya", "Shukla", "Dashami", "Navami", "uttaradi"));
        // The festival and panchanga lookups use the same "Pushya" and "Krodhi" values the rows
        // were stored with, so the sum is 4 when each insert landed.
        assertEquals(4, eventDB.getEvents().size() + sevaDB.getSevas().size()
                + festivalDB.getFestival("Pushya").size() + panchangaDB.getPanchanga("Krodhi").size());

        eventDB.deleteData();
        sevaDB.deleteData();
        festivalDB.deleteData();
        panchangaDB.deleteData();

        // Each store is checked on its own, so a failure names the store that kept rows.
        assertEquals(0, eventDB.getEvents().size());
        assertEquals(0, sevaDB.getSevas().size());
        assertEquals(0, festivalDB.getFestival("Pushya").size());
        assertEquals(0, panchangaDB.getPanchanga("Krodhi").size());
    }
}
