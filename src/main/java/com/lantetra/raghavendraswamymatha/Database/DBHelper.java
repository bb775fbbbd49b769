package com.lantetra.raghavendraswamymatha.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantetra.raghavendraswamymatha.Utility.Constants;

/**
 * DBHelper.java
 *
 * Its a helper to DB and  SQLite helper class which maintains the consistency
 * in database when there is change in schema.
 *
 * This class has override method onCreate() for creating the tables within the
 * Database and Override onUpgrade() method to perform any action  schema
 * changes and version control for your app's database
 *
 */

public class DBHelper extends SQLiteOpenHelper {

	/*
	 * Constructor takes the name of the database and version of the schema
	 */
	public DBHelper(Context context) {

		// Database name and schema version 1. Raising the version runs onUpgrade, which drops all
		// stored data.
		super(context, "ShreeRagavendraswamyMatha", null, Constants.DB_VERSION);
	}

	/*
	 * There tables are created once
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

		// Each table has an autoincrement id plus a UNIQUE text id; AlbumDB and EventDB use that
		// text id as their upsert key.
		String strCalenderTable = "CREATE TABLE Panchanga ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "calID TEXT UNIQUE,"
				+ "calDate TEXT,"
				+ "calDay TEXT,"
				+ "samvatsara TEXT,"
				+ "ayana TEXT,"
				+ "ruthu TEXT,"
				+ "maasa TEXT,"
				+ "paksha TEXT,"
				+ "tithi TEXT,"
				+ "shradratithi TEXT," + "matha TEXT)";
		String strMathaEventTable = "CREATE TABLE MathaEvent ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "eventID TEXT UNIQUE,"
				+ "eventName TEXT,"
				+ "eventStartDate TEXT,"
				+ "eventEndDate TEXT,"
				+ "eventStartTime TEXT,"
				+ "eventEndTime TEXT,"
				+ "eventDeliveredBy TEXT,"
				+ "eventDetails TEXT,"
				+ "eventReminder TEXT,"+"eventSponsor TEXT)";
		// personIncluded is declared INT(11). SQLite gives it integer affinity and ignores the
		// width.
		String strSevaTable = "CREATE TABLE Seva ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "sevaID TEXT UNIQUE,"
				+ "sevaName TEXT,"
				+ "sevaCategory TEXT,"
				+ "sevaAmount TEXT,"
				+ "personIncluded INT(11)," + "itemlist TEXT)";
		
		String strFestivalTable = "CREATE TABLE festival ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "festivalID TEXT UNIQUE,"
				+ "festivalName TEXT,"
				+ "festivalDate TEXT,"
				+ "festivalMaasa TEXT,"
				+ "festivalDetails TEXT)";
		String strAlbum = "CREATE TABLE album ("
				+"id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "albumID TEXT UNIQUE,"
				+ "albumName TEXT,"
				+ "albumUrl TEXT)";
		// Runs only when the database file is first created. Later schema changes need a version
		// bump.
		sqLiteDatabase.execSQL(strCalenderTable);
		sqLiteDatabase.execSQL(strMathaEventTable);
		sqLiteDatabase.execSQL(strSevaTable);
		sqLiteDatabase.execSQL(strFestivalTable);
		sqLiteDatabase.execSQL(strAlbum);
	}


	/*
	 * Drops all tables and creates them again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS keeps these statements from failing when a table is absent. Every stored row
		// is lost before the rebuild.
		db.execSQL("DROP TABLE IF EXISTS Panchanga");
		db.execSQL("DROP TABLE IF EXISTS MathaEvent");
		db.execSQL("DROP TABLE IF EXISTS Seva");
		db.execSQL("DROP TABLE IF EXISTS festival");
		db.execSQL("DROP TABLE IF EXISTS album");
		onCreate(db);
	}
}
