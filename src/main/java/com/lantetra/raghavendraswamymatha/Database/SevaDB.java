/*
 * Saves and lists seva rows in the Seva table, keyed by sevaID, through database handles from
 * dbHelper that each method opens and closes itself. insertSeva replaces or adds one row, getSevas
 * returns every row without a filter, and deleteData clears the table.
 */
package com.lantetra.raghavendraswamymatha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantetra.raghavendraswamymatha.Utility.Seva;

import java.util.ArrayList;

public class SevaDB {
	private Context ctx;
	private String sevaID = "sevaID";
	private String sevaName = "sevaName";
	private String sevaCat = "sevaCategory";
	private String sevaAmount = "sevaAmount";
	/**
	 * Some column names differ from their field names: sevaCat maps to sevaCategory, sevaPersonInc
	 * to personIncluded and sevaItemList to itemlist.
	 */
	private String sevaPersonInc = "personIncluded";
	private String sevaItemList = "itemlist";
	private DBHelper dbHelper;

	public SevaDB(Context ctx) {
		this.ctx = ctx;
		dbHelper = new DBHelper(ctx);
	}

	public boolean insertSeva(Seva lSeva) {
		boolean success = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();

			// put value in db
			ContentValues contentValues = new ContentValues();
			contentValues.put(sevaID, lSeva.getSevaID());
			contentValues.put(sevaName, lSeva.getSevaName());
			contentValues.put(sevaCat, lSeva.getSevaCatogory());
			contentValues.put(sevaAmount, lSeva.getSevaAmount());
			contentValues.put(sevaPersonInc, lSeva.getSevaPersonIncluded());
			contentValues.put(sevaItemList, lSeva.getSevaItemsList());
			// if update fails because row does not exist, try insert
			int result = db.update("Seva", contentValues, sevaID + "=?", new String[] { lSeva.getSevaID() });
			// Zero rows updated means the sevaID is new, so the values are inserted instead.
			if (result != 1)
				db.insert("Seva", null, contentValues);
		} catch (Exception e) {
			// The exception is dropped without logging; the caller only sees false.
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return success;
	}

	/**
	 * Returns all rows in the order the query yields them, each column read as a string, and an
	 * empty list when the table is empty.
	 */
	public ArrayList<Seva> getSevas() {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Seva> sevaList = null;
		try {
			sevaList = new ArrayList<Seva>();
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Seva", null, null, null, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor.getColumnIndex(sevaID));
					String name = cursor.getString(cursor.getColumnIndex(sevaName));
					String sevacat = cursor.getString(cursor.getColumnIndex(sevaCat));
					String sevaamount = cursor.getString(cursor.getColumnIndex(sevaAmount));
					String sevaPersonIncu = cursor.getString(cursor.getColumnIndex(sevaPersonInc));
					String sevaItemlist = cursor.getString(cursor.getColumnIndex(sevaItemList));
					Seva seva = new Seva(id, name, sevacat, sevaamount, sevaPersonIncu, sevaItemlist);
					sevaList.add(seva);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// return the rows read so far
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return sevaList;
	}

	/**
	 * Clears the Seva table; nothing catches exceptions here, so they reach the caller.
	 */
	public void deleteData() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("Seva", null, null);
		db.close();
	}
}
