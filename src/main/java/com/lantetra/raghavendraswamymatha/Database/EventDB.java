/*
 * Stores and reads events in the MathaEvent table opened through DBHelper. insertEvents upserts by
 * event id, and setReminder flags events matched by name and start date. getEvents returns stored
 * events sorted by start date, dropping those whose last date Utilities.wasItBefore reports as
 * past, and deleteData empties the table. Each call opens and closes its own database handle.
 */
package com.lantetra.raghavendraswamymatha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class EventDB {

    private Context ctx;
    private DBHelper dbHelper;

    /**
     * Column names of the MathaEvent table. eventBy and eventInfo map to the differently named
     * columns eventDeliveredBy and eventDetails.
     */
    private String eventID = "eventID";
    private String eventName = "eventName";
    private String eventStartDate = "eventStartDate";
    private String eventEndDate = "eventEndDate";
    private String eventStartTime = "eventStartTime";
    private String eventEndTime = "eventEndTime";
    private String eventBy = "eventDeliveredBy";
    private String eventInfo = "eventDetails";
    private String eventReminder = "eventReminder";
    private String eventSponsors = "eventSponsor";


    public EventDB(Context ctx) {
        this.ctx = ctx;
        dbHelper = new DBHelper(this.ctx);
    }

    public boolean insertEvents(Event event) {
        boolean success = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(eventID, event.getEventID());
            contentValues.put(eventName, event.getEventName());
            contentValues.put(eventBy, event.getDeliveredBy());
            contentValues.put(eventStartDate, event.getEventStartDate());
            contentValues.put(eventEndDate, event.getEventEndDate());
            contentValues.put(eventStartTime, event.getEventStartTime());
            contentValues.put(eventEndTime, event.getEventEndTime());
            contentValues.put(eventInfo, event.getEventDetails());
            contentValues.put(eventReminder, event.getEventReminder());
            contentValues.put(eventSponsors, event.getSponsor());
            // An update touching exactly one row means the event id is already stored; otherwise
            // the values are inserted. eventID is UNIQUE, so the update matches zero or one row.
            int update = db.update("MathaEvent", contentValues, eventID + "=?",
                    new String[]{event.getEventID()});
            if (update != 1) {
                db.insert("MathaEvent", null, contentValues);
            }
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }

    /**
     * Sets the reminder column to "1" on every row whose name and start date equal the event's,
     * without using the event id, so all rows sharing that name and date are flagged. Returns true
     * whenever no exception occurs, even if no row matched.
     */
    public boolean setReminder(Event event) {
        boolean success = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(eventReminder, "1");
            db.update("MathaEvent", contentValues,
                    eventName + "=? AND " + eventStartDate + "=?",
                    new String[]{String.valueOf(event.getEventName()), String.valueOf(event.getEventStartDate())});
            success = true;

        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }


    public ArrayList<Event> getEvents() {
        ArrayList<Event> eventList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            eventList = new ArrayList<Event>();
            db = dbHelper.getReadableDatabase();
            // Ordering is by the stored text, so start dates sort as strings, character by
            // character, not by calendar value.
            cursor = db.query("MathaEvent", null, null, null, null, null, eventStartDate + " ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(eventID));
                        String name = cursor.getString(cursor.getColumnIndex(eventName));
                        String startDate = cursor.getString(cursor.getColumnIndex(eventStartDate));
                        String endDate = cursor.getString(cursor.getColumnIndex(eventEndDate));
                        String startTime = cursor.getString(cursor.getColumnIndex(eventStartTime));
                        String endTime = cursor.getString(cursor.getColumnIndex(eventEndTime));
                        String byWhom = cursor.getString(cursor.getColumnIndex(eventBy));
                        String details = cursor.getString(cursor.getColumnIndex(eventInfo));
                        String reminder = cursor.getString(cursor.getColumnIndex(eventReminder));
                        String sponsor = cursor.getString(cursor.getColumnIndex(eventSponsors));
                        // The constructor takes sponsor before reminder, the reverse of the order
                        // the columns are read.
                        Event event = new Event(id, name, startDate,
                                endDate, startTime, endTime, byWhom, details,
                                sponsor, reminder);
                        // a start date longer than one date holds a range "<from> to <end>"
                        if (startDate.length() > 12) {
                            // Splitting on "to" yields the start and end halves. A value without
                            // "to" has no dates[1], so the resulting exception ends the loop
                            // through the catch below.
                            String[] dates = startDate.split("to");
                            String from = dates[0].trim();
                            String endDateStr = dates[1].trim();
                            // A range event stays listed until Utilities.wasItBefore reports its
                            // end date.
                            if (!Utilities.wasItBefore(endDateStr)) {
                                eventList.add(event);
                            }
                        } else {
                            // A single-date event is kept unless Utilities.wasItBefore reports its
                            // trimmed date.
                            if (!Utilities.wasItBefore(startDate.trim()))
                                eventList.add(event);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // return the events read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return eventList;
    }

    /**
     * Deletes every row of MathaEvent. There is no try block, so an exception from opening the
     * database or deleting reaches the caller.
     */
    public void deleteData() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("MathaEvent", null, null);
        db.close();
    }

}
