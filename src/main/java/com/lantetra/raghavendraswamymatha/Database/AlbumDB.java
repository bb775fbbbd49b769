/*
 * Reads and writes the album table of the database opened by DBHelper, mapping each row to an
 * Album of id, name and URL. Every method opens its own database handle and closes it in finally.
 */
package com.lantetra.raghavendraswamymatha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantetra.raghavendraswamymatha.Utility.Album;

import java.util.ArrayList;

public class AlbumDB {

	private Context ctx;
	private DBHelper dbHelper;

	/**
	 * Column names of the album table as created by DBHelper.
	 */
	private String albumId = "albumID";
	private String albumName = "albumName";
	private String albumUrl = "albumUrl";
	
	public AlbumDB(Context ctx) {
		this.ctx = ctx;
		dbHelper = new DBHelper(this.ctx);
	}
	
	public boolean insertAlbum(Album album){
		boolean success = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(albumId, album.getId());
			contentValues.put(albumName, album.getPhotoName());
			contentValues.put(albumUrl, album.getPhotoUrl());
			// Update-then-insert acts as an upsert keyed on albumID. The column is UNIQUE, so at
			// most one row can match, and when none does the values go in as a new row.
			int update = db.update("album", contentValues, albumId + "=?",
					new String[] { album.getId() });
			if(update!=1){
				db.insert("album", null, contentValues);
			}
			// Success is set once no exception has been thrown; the return value of insert is not
			// inspected.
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

	public ArrayList<Album> getAlbums(){
		ArrayList<Album> albumList= null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try{
			albumList = new ArrayList<Album>();
			db = dbHelper.getReadableDatabase();
			// All columns are read in the table's stored order, with no sorting.
			cursor = db.query("album", null, null, null, null, null, null);
			if(cursor!=null){
				if(cursor.moveToFirst()){
					do{
						String albumID = cursor.getString(cursor.getColumnIndex(albumId));
						String name = cursor.getString(cursor.getColumnIndex(albumName));
						String url = cursor.getString(cursor.getColumnIndex(albumUrl));
						Album album = new Album(albumID,name,url);
						albumList.add(album);
					}while(cursor.moveToNext());
				}
			}
		}catch(Exception e){
			// return the albums read so far
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
			}
		}
		return albumList;
	}
}
