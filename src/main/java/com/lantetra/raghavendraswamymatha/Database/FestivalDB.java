/*
 * Stores and reads festival rows in the festival table, through a database handle from dbHelper
 * that each method opens and closes itself, so calls need no setup beyond construction and may
 * come in any order. insertFestival writes one row keyed by festivalID, getFestival reads back the
 * rows of one maasa, and deleteData empties the table.
 */
package com.lantetra.raghavendraswamymatha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantetra.raghavendraswamymatha.Utility.Festival;

import java.util.ArrayList;

public class FestivalDB {

	private Context ctx;
	/**
	 * Column names of the festival table; reads and writes both look columns up by these strings,
	 * so they must match the table's schema.
	 */
	private String festivalID = "festivalID";
	private String festivalName = "festivalName";
	private String festivalDate = "festivalDate";
	private String festivalDetails = "festivalDetails";
	private String festivalMaasa = "festivalMaasa";
	private DBHelper dbHelper;

	public FestivalDB(Context ctx) {
		this.ctx = ctx;
		dbHelper = new DBHelper(ctx);
	}

	public boolean insertFestival(Festival lFestival) {
		boolean success = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();

			// put value in db
			ContentValues contentValues = new ContentValues();
			contentValues.put(festivalID, lFestival.getId());
			contentValues.put(festivalName, lFestival.getFestivalName());
			contentValues.put(festivalDate, lFestival.getFestivalDate());
			contentValues.put(festivalMaasa, lFestival.getFestivalMaasa());
			contentValues
					.put(festivalDetails, lFestival.getFestivalDetails());
			// if update fails because row does not exist, try insert
			int result = db.update("festival", contentValues, festivalID + "=?", new String[] { lFestival.getId() });
			// When no row has this id, update returns zero and the values are inserted as a new
			// row, so saving the same festival twice leaves one row holding the latest values.
			if (result != 1)
				db.insert("festival", null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during open, update or insert gives false, and the finally block still
			// closes the database.
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return success;
	}

	/**
	 * Returns the festivals whose festivalMaasa equals lmaasa, or an empty list when none match;
	 * the list is created first, so an exception returns the rows read so far.
	 */
	public ArrayList<Festival> getFestival(String lmaasa) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Festival> festivalList = null;
		try {
			festivalList = new ArrayList<Festival>();
			db = dbHelper.getReadableDatabase();
			cursor = db.query("festival", null, festivalMaasa + "=?",
					new String[] { lmaasa }, null, null, null);

			if ((cursor != null) && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor
							.getColumnIndex(festivalID));
					String name = cursor.getString(cursor
							.getColumnIndex(festivalName));
					String date = cursor.getString(cursor
							.getColumnIndex(festivalDate));
					String maasa = cursor.getString(cursor
							.getColumnIndex(festivalMaasa));
					String details = cursor.getString(cursor
							.getColumnIndex(festivalDetails));
					Festival festival = new Festival(id, name, maasa, date, details);
					festivalList.add(festival);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return festivalList;
	}

	/**
	 * Removes every festival row; nothing catches exceptions here, so they reach the caller.
	 */
	public void deleteData() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("festival", null, null);
		db.close();
	}
}
