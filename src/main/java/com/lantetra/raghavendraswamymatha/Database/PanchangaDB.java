/*
 * Keeps the Panchanga table of daily calendar rows, keyed by calID, and answers lookups on it by
 * samvatsara, by samvatsara and maasa together, or by calDate. Every method takes a fresh database
 * from dbHelper and closes it before returning, so nothing stays open between calls. Rows come
 * back as Panchanga objects built from all eleven columns, or as single maasa and samvatsara
 * strings. Failure handling differs by method: getPanchanga returns the partial list, while
 * getPanchangaForMaasa, getMaasa and the two getCurrent lookups return null.
 */
package com.lantetra.raghavendraswamymatha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantetra.raghavendraswamymatha.Utility.Panchanga;

import java.util.ArrayList;

public class PanchangaDB {

	private Context ctx;
	private DBHelper dbHelper;
	/**
	 * Column names of the Panchanga table; shradratit holds the name shradratithi, so that field
	 * and its column differ.
	 */
	private String calID = "calID";
	private String calDate = "calDate";
	private String calDay = "calDay";
	private String samvatsara = "samvatsara";
	private String ayana = "ayana";
	private String ruthu = "ruthu";
	private String maasa = "maasa";
	private String paksha = "paksha";
	private String tithi = "tithi";
	private String shradratit = "shradratithi";
	private String matha = "matha";

	public PanchangaDB(Context ctx) {
		this.dbHelper = new DBHelper(ctx);
	}

	public boolean insertPanchanga(Panchanga lPanchanga) {
		boolean success = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();

			// put value in db
			ContentValues contentValues = new ContentValues();
			contentValues.put(calID, lPanchanga.getCalID());
			contentValues.put(calDate, lPanchanga.getCalDate());
			contentValues.put(calDay, lPanchanga.getCalDay());
			contentValues.put(samvatsara, lPanchanga.getSamvatsara());
			contentValues.put(ayana, lPanchanga.getAyana());
			contentValues.put(ruthu, lPanchanga.getRuthu());
			contentValues.put(maasa, lPanchanga.getMaasa());
			contentValues.put(paksha, lPanchanga.getPaksha());
			contentValues.put(tithi, lPanchanga.getTithi());
			contentValues.put(shradratit, lPanchanga.getShradratithi());
			contentValues.put(matha, lPanchanga.getMatha());
			// if update fails because row does not exist, try insert
			int result = db.update("Panchanga", contentValues, calID + "=?",
					new String[] { lPanchanga.getCalID() });
			// A zero update count means no row had this calID, so the values go in as a new row; a
			// second call with the same calID then updates that row in place.
			if (result != 1)
				db.insert("Panchanga", null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions give false, and finally still closes the database.
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return success;
	}

	/**
	 * Lists every row of one samvatsara. Because of msamvatsara + "", a null argument queries for
	 * the literal text null rather than failing.
	 */
	public ArrayList<Panchanga> getPanchanga(String msamvatsara) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Panchanga> panchangaList = null;
		try {
			panchangaList = new ArrayList<Panchanga>();
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Panchanga", null, samvatsara + "=?",
					new String[] { msamvatsara + "" }, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					String _calID = cursor.getString(cursor
							.getColumnIndex(calID));
					String _caldate = cursor.getString(cursor
							.getColumnIndex(calDate));
					String _calDay = cursor.getString(cursor
							.getColumnIndex(calDay));
					String _samvat = cursor.getString(cursor
							.getColumnIndex(samvatsara));
					String _ayana = cursor.getString(cursor
							.getColumnIndex(ayana));
					String _ruthu = cursor.getString(cursor
							.getColumnIndex(ruthu));
					String _maasa = cursor.getString(cursor
							.getColumnIndex(maasa));
					String _paksha = cursor.getString(cursor
							.getColumnIndex(paksha));
					String _tithi = cursor.getString(cursor
							.getColumnIndex(tithi));
					String _shradra = cursor.getString(cursor
							.getColumnIndex(shradratit));
					String _matha = cursor
							.getString(cursor.getColumnIndex(matha));
					Panchanga panchanga = new Panchanga(_calID, _caldate,
							_calDay, _samvat, _ayana, _ruthu, _maasa, _paksha,
							_tithi, _shradra, _matha);
					panchangaList.add(panchanga);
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
		return panchangaList;
	}

	/**
	 * Filters on samvatsara and maasa at once; both arguments become strings by concatenation, so
	 * an Integer 7 is matched as the text 7. Unlike getPanchanga, an exception returns null
	 * instead of the rows read so far, so callers must check for null.
	 */
	public ArrayList<Panchanga> getPanchangaForMaasa(Object msamvatsara,
			Object lMaasa) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<Panchanga> panchangaList = null;
		try {
			panchangaList = new ArrayList<Panchanga>();
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Panchanga", null, samvatsara + "=? AND "
					+ maasa + "=?", new String[] { msamvatsara + "",
					lMaasa + "" }, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					String _calID = cursor.getString(cursor
							.getColumnIndex(calID));
					String _caldate = cursor.getString(cursor
							.getColumnIndex(calDate));
					String _calDay = cursor.getString(cursor
							.getColumnIndex(calDay));
					String _samvat = cursor.getString(cursor
							.getColumnIndex(samvatsara));
					String _ayana = cursor.getString(cursor
							.getColumnIndex(ayana));
					String _ruthu = cursor.getString(cursor
							.getColumnIndex(ruthu));
					String _maasa = cursor.getString(cursor
							.getColumnIndex(maasa));
					String _paksha = cursor.getString(cursor
							.getColumnIndex(paksha));
					String _tithi = cursor.getString(cursor
							.getColumnIndex(tithi));
					String _shradra = cursor.getString(cursor
							.getColumnIndex(shradratit));
					String _matha = cursor
							.getString(cursor.getColumnIndex(matha));
					Panchanga panchanga = new Panchanga(_calID, _caldate,
							_calDay, _samvat, _ayana, _ruthu, _maasa, _paksha,
							_tithi, _shradra, _matha);
					panchangaList.add(panchanga);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return panchangaList;
	}

	/**
	 * Returns the maasa of the first row whose calDate equals date exactly as text; when several
	 * rows share that date, ordering by maasa ascending picks the smallest. Null when no row
	 * matches or an error occurs.
	 */
	public String getCurrentMaasa(String date) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Panchanga", new String[] { maasa }, calDate
					+ "=?", new String[] { date }, null, null, maasa);

			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex(maasa));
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
		return null;
	}

	/**
	 * Same lookup for samvatsara, but with no orderBy, so when several rows share a date the one
	 * returned is whichever SQLite yields first.
	 */
	public String getCurrentSamvatsara(String date) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Panchanga", new String[] { samvatsara }, calDate
					+ "=?", new String[] { date }, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex(samvatsara));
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
		return null;
	}

	/**
	 * The distinct flag makes each maasa appear once, so thirty rows in one maasa give a single
	 * entry. Returns an empty list when the samvatsara has no rows and null only after an
	 * exception; the return inside try still runs finally first.
	 */
	public ArrayList<String> getMaasa(String msamvatsara) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			ArrayList<String> maasaList = new ArrayList<String>();
			db = dbHelper.getReadableDatabase();
			cursor = db.query(true, "Panchanga", new String[] { maasa },
					samvatsara + "=?", new String[] { msamvatsara }, null, null, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					String mmaasa = cursor.getString(cursor
							.getColumnIndex(maasa));
					maasaList.add(mmaasa);
				} while (cursor.moveToNext());
			}
			return maasaList;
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
		return null;
	}

	/**
	 * Deletes every Panchanga row; exceptions are not caught here and reach the caller.
	 */
	public void deleteData() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("Panchanga", null, null);
		db.close();
	}
}
