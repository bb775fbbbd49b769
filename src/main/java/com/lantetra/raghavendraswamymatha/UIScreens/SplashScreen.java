/*
 * Shows a splash layout and decides whether to refresh local data. If the last full refresh is at
 * least 200000 ms old, it downloads events, seva and album, and when the calendar is older than
 * 2628000000 ms it also downloads festivals and the calendar; otherwise it moves on after 3
 * seconds. Downloads are chained: each DownloadList result arrives in callBack, which queues an
 * UpdateData task to parse and store the JSON and then starts the next download. The parse tasks
 * share needToUpdate and the SharedPreferences timestamps. Without a connection, a non-cancelable
 * dialog offers system settings and restarts the chain on return.
 */
package com.lantetra.raghavendraswamymatha.UIScreens;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.lantetra.raghavendraswamymatha.Database.AlbumDB;
import com.lantetra.raghavendraswamymatha.Database.EventDB;
import com.lantetra.raghavendraswamymatha.Database.FestivalDB;
import com.lantetra.raghavendraswamymatha.Database.PanchangaDB;
import com.lantetra.raghavendraswamymatha.Database.SevaDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Album;
import com.lantetra.raghavendraswamymatha.Utility.Constants;
import com.lantetra.raghavendraswamymatha.Utility.DownloadList;
import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.Festival;
import com.lantetra.raghavendraswamymatha.Utility.InternetConnectionReceiver;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.Seva;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity implements DownloadList.OnResult {
    private static final String TAG = SplashScreen.class.getName();
    private EventDB eventDb;
    private SevaDB sevaDB;
    private AlbumDB albumDB;
    private PanchangaDB panchangaDB;
    private FestivalDB festivalDB;
    private SharedPreferences sharedPreferences;
    /**
     * Current maasa from the local calendar table; static, so it is readable without a
     * SplashScreen instance and outlives this activity.
     */
    public  static String sMaasa;

    /**
     * Set by the event and seva parses when their array is empty or unparsable; the album parse
     * reads it to decide whether to record lastUpdateTime, so an incomplete refresh is tried again
     * on the next launch.
     */
    boolean needToUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Registered on the application context, so the receiver is not bound to this activity,
        // which finishes soon after.
        getApplicationContext().registerReceiver(new InternetConnectionReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        eventDb = new EventDB(this);
        sevaDB = new SevaDB(this);
        albumDB = new AlbumDB(this);
        panchangaDB = new PanchangaDB(this);
        festivalDB = new FestivalDB(this);
        // 200000 ms is 200 seconds: a launch within that time of the last recorded refresh skips
        // downloading.
        int updateIntervalInMilli=200000;
        // Read from the local calendar table before any download in this launch runs.
        sMaasa = new PanchangaDB(this).getCurrentMaasa(Utilities.getCurrentDate());
        sharedPreferences = getSharedPreferences("ragavendraSwamiMath.prf", MODE_PRIVATE);
        // 0.0f is the default when nothing has been written, which forces a download on first
        // launch.
        float lastUpdateTime = sharedPreferences.getFloat("lastUpdateTime", 0.0f);
        if (lastUpdateTime == 0.0f || (System.currentTimeMillis()-lastUpdateTime)>= updateIntervalInMilli) {
            checkConnection();
        } else {
            // With recent data the splash stays for 3000 ms and then opens MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNextActivity();
                }
            }, 3000);
        }
    }

    /**
     * Entry to the download chain; only the event download starts here, and the rest follow from
     * callBack.
     */
    private void checkConnection() {
        boolean isConnected = InternetConnectionReceiver.isConnected();

        if (isConnected) {
            eventDownload();
        } else {
            showDialog();
        }
    }

    private void eventDownload() {
        // Locale.ENGLISH keeps the yyyy-MM-dd text in ASCII digits whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date currentDateRaw = new Date(System.currentTimeMillis());
        String currentDateInString = dateFormat.format(currentDateRaw);

        Map<String, String> param = new HashMap<>();
        param.put("date", currentDateInString);
        String url = "http://temple-server.example/api/getevents.php";
        // The job id is how callBack tells which request finished.
        DownloadList downloadList = new DownloadList(this, param, url, Constants.EVENT_JOB, null);
        downloadList.startNetwork();

    }

    /**
     * Sends an empty parameter map.
     */
    private void sevaDownload() {
        Map<String, String> param = new HashMap<>();
        String url = "http://temple-server.example/api/getseva.php";
        DownloadList downloadList = new DownloadList(this, param, url, Constants.SEVA_JOB, null);
        downloadList.startNetwork();
    }

    private void albumDownload() {
        Map<String, String> param = new HashMap<>();
        String url = "http://temple-server.example/api/getphoto.php";
        DownloadList downloadList = new DownloadList(this, param, url, Constants.ALBUM_JOB, null);
        downloadList.startNetwork();
    }

    private void festivalDownload() {
        Map<String, String> param = new HashMap<>();
        String url = "http://temple-server.example/api/getfestivalall.php";
        DownloadList downloadList = new DownloadList(this, param, url, Constants.FEST_JOB, null);
        downloadList.startNetwork();
    }

    /**
     * Besides today's date, the calendar request names the matha; its parse step is the only place
     * lastCalUpdatetime is written.
     */
    private void calenderDownload() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date currentDateRaw = new Date(System.currentTimeMillis());
        String currentDateInString = dateFormat.format(currentDateRaw);

        Map<String, String> param = new HashMap<>();
        param.put("date", currentDateInString);
        param.put("matha", "uttaradi");
        String url = "http://temple-server.example/api/getcalendar.php";
        DownloadList downloadList = new DownloadList(this, param, url, Constants.CAL_JOB, null);
        downloadList.startNetwork();
    }


    @Override
    public void callBack(String result, int jobID, String otherValue) throws JSONException {
        if (jobID == Constants.EVENT_JOB) {
            Log.d(TAG, "callBack: " + result);
            // Starts the seva request before queuing the event parse; the other branches queue
            // their parse first.
            sevaDownload();
            UpdateData updateData = new UpdateData();
            updateData.execute(result, "" + jobID);

        } else if (jobID == Constants.SEVA_JOB) {
            Log.d(TAG, "callBack:seva  " + result);
            UpdateData updateData = new UpdateData();
            updateData.execute(result, "" + jobID);
            albumDownload();
        } else if (jobID == Constants.ALBUM_JOB) {
            Log.d(TAG, "callBack:seva  " + result);
            UpdateData updateData = new UpdateData();
            updateData.execute(result, "" + jobID);
            // 2628000000 ms is about 30.4 days; a stale or missing calendar timestamp continues
            // with festivals, otherwise the chain ends here.
            float lastCalUpdateTime = sharedPreferences.getFloat("lastCalUpdatetime", 0.0f);
            if (lastCalUpdateTime == 0.0f || (System.currentTimeMillis()-lastCalUpdateTime)> 2628000000f) {
                festivalDownload();
            } else {
                goToNextActivity();
            }

        } else if (jobID == Constants.FEST_JOB) {
            try {
                UpdateData updateData = new UpdateData();
                updateData.execute(result, "" + jobID);
                float lastCalUpdateTime = sharedPreferences.getFloat("lastCalUpdatetime", 0.0f);
                // Same 30.4-day check as for the album result, choosing between the calendar
                // download and ending the chain.
                if (lastCalUpdateTime == 0.0f || (System.currentTimeMillis()-lastCalUpdateTime)> 2628000000f) {
                    calenderDownload();
                } else {
                    goToNextActivity();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (jobID == Constants.CAL_JOB) {
            try {
                // No further download; the calendar parse itself opens MainActivity when it ends.
                UpdateData updateData = new UpdateData();
                updateData.execute(result, "" + jobID);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Parses one response off the main thread: params[0] is the JSON array text and params[1] the
     * job id, and each branch reads fixed keys from every object and inserts one row per object
     * into its table.
     */
    private class UpdateData extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            if (Integer.parseInt(params[1]) == Constants.EVENT_JOB) {
                try {
                    JSONArray jsonArray = new JSONArray(params[0]);

                    // An empty array, like a JSONException, marks the refresh incomplete so
                    // lastUpdateTime is not written.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eventObject = jsonArray.getJSONObject(i);
                            String id = eventObject.getString("id");
                            String eventName = eventObject.getString("eventname");
                            String eventStartDate = eventObject.getString("eventstartdate");
                            String eventEndDate = eventObject.getString("eventenddate");
                            String eventStartTime = eventObject.getString("eventstarttime");
                            String eventEndtime = eventObject.getString("eventendtime");
                            String deliveredby = eventObject.getString("deliveredby");
                            String eventdetails = eventObject.getString("eventdetails");
                            String sponsor = eventObject.getString("sponsor");
                            ArrayList<String> dateTime = Utilities.getDateAndTime(eventStartDate, eventEndDate, eventStartTime, eventEndtime);
                            // Entries 0 to 3 of getDateAndTime's list fill the event's date and
                            // time arguments, so that list needs at least four entries.
                            Event event = new Event(id, eventName, dateTime.get(0), dateTime.get(1), dateTime.get(2), dateTime.get(3), deliveredby, eventdetails, sponsor, "0");
                            boolean inserted = eventDb.insertEvents(event);
                            Log.d(TAG, "insertIntoEvants: " + i + " " + inserted);
                        }

                    } else {
                        Log.d(TAG, "else of async 1: ");
                        needToUpdate = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    needToUpdate = true;
                }
            } else if (Integer.parseInt(params[1]) == Constants.CAL_JOB) {
                try {
                    JSONArray jsonArray = new JSONArray(params[0]);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject panchangaObject = jsonArray.getJSONObject(i);
                            String id = panchangaObject.getString("id");
                            String calDate = panchangaObject.getString("calDate");
                            String samvatsara = panchangaObject.getString("samvatsara");
                            String ayana = panchangaObject.getString("ayana");
                            String ruthu = panchangaObject.getString("ruthu");
                            String maasa = panchangaObject.getString("maasa");
                            String paksha = panchangaObject.getString("paksha");
                            String tithi = panchangaObject.getString("tithi");
                            String shradhatithi = panchangaObject.getString("shradhatithi");
                            String matha = panchangaObject.getString("matha");
                            // Keeps the first 11 characters of calDate; the weekday is computed
                            // from that text before convertDateTo_dd_MM_yyyy rewrites it.
                            String date = calDate.substring(0, 11);
                            String day = Utilities.getDay(date);
                            date = Utilities.convertDateTo_dd_MM_yyyy(date);

                            Panchanga panchanga = new Panchanga(id, date, day, samvatsara, ayana, ruthu, maasa, paksha, tithi, shradhatithi, matha);
                            panchangaDB.insertPanchanga(panchanga);
                        }
                        // Written only when at least one calendar row was read, so an empty reply
                        // leaves the calendar due for refetch on the next full refresh.
                        SharedPreferences.Editor shEditor = getSharedPreferences("ragavendraSwamiMath.prf", MODE_PRIVATE).edit();
                        shEditor.putFloat("lastCalUpdatetime", System.currentTimeMillis());
                        shEditor.commit();
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                // Outside the try, so MainActivity opens whether parsing succeeded or not; this is
                // where the longest chain ends.
                goToNextActivity();
            } else if (Integer.parseInt(params[1]) == Constants.FEST_JOB) {
                try {
                    JSONArray jsonArray = new JSONArray(params[0]);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject festivalObject = jsonArray.getJSONObject(i);
                            String id = festivalObject.getString("id");
                            String calDate = festivalObject.getString("caldate");
                            String festivalname = festivalObject.getString("festivalname");
                            String festivaldetails = festivalObject.getString("festivaldetails");
                            String maasa = festivalObject.getString("maasa");
                            String date = calDate.substring(0, 11);
                            String day = Utilities.getDay(date);
                            date = Utilities.convertDateTo_dd_MM_yyyy(date);
                            // Festival rows store the converted date with the weekday appended
                            // after a comma.
                            date = date + ", " + day;

                            Festival festival = new Festival(id, festivalname, maasa, date, festivaldetails);
                            festivalDB.insertFestival(festival);
                        }
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
            } else if (Integer.parseInt(params[1]) == Constants.SEVA_JOB) {
                try {
                    JSONArray jsonArray = new JSONArray(params[0]);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject sevaObject = jsonArray.getJSONObject(i);
                            String sevaid = sevaObject.getString("id");
                            String sevaname = sevaObject.getString("sevaname");
                            String sevacategory = sevaObject.getString("sevacategory");
                            String sevaamount = sevaObject.getString("sevaamount");
                            String personsincluded = sevaObject.getString("personsincluded");
                            String itemlist = sevaObject.getString("itemlist");
                            Seva seva = new Seva(sevaid, sevaname, sevacategory, sevaamount, personsincluded, itemlist);
                            // Only REGULAR-category sevas are stored; the others are parsed and
                            // dropped.
                            if (sevacategory.equals("REGULAR")) {
                                boolean inserted = sevaDB.insertSeva(seva);
                                Log.d(TAG, "insertIntoSeva: " + i + " " + inserted);
                            }

                        }
                    } else {
                        Log.d(TAG, "else of async 2: ");
                        needToUpdate = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    needToUpdate = true;
                }
            } else if (Integer.parseInt(params[1]) == Constants.ALBUM_JOB) {
                try {
                    JSONArray jsonArray = new JSONArray(params[0]);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject albumObject = jsonArray.getJSONObject(i);
                            String albumId = albumObject.getString("id");
                            String albumName = albumObject.getString("photoname");
                            String albumURL = albumObject.getString("photourl");
                            Album album = new Album(albumId, albumName, albumURL);
                            albumDB.insertAlbum(album);
                            // lastUpdateTime is refreshed only if neither the event nor the seva
                            // parse set needToUpdate, and only when the album array is non-empty;
                            // it is rewritten with the current time on each iteration.
                            if (!needToUpdate) {
                                SharedPreferences.Editor shEditor = getSharedPreferences("ragavendraSwamiMath.prf", MODE_PRIVATE).edit();
                                shEditor.putFloat("lastUpdateTime", System.currentTimeMillis());
                                shEditor.commit();
                            }
                        }
                    } else {
                        Log.d(TAG, "else of async 3: ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return null;
        }
    }

    /**
     * finishAffinity closes this activity and any below it in the task, so Back from MainActivity
     * does not return to the splash.
     */
    private void goToNextActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Internet not available");
        builder.setMessage("Do you like to turn on Internet");
        builder.setIcon(R.drawable.ic_launcher);
        // Not cancelable, so the user must pick Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 0 is what onActivityResult checks when the user comes back from
                // settings.
                startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // No closes this task's activities instead of continuing without data.
                finishAffinity();

            }
        });

        builder.create();
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from settings, connectivity is checked again: connected restarts the chain
        // from events, otherwise the dialog appears again, repeating until the user connects or
        // chooses No.
        if (requestCode == 0) {
            boolean isConnected = InternetConnectionReceiver.isConnected();
            if (isConnected) {
                eventDownload();
            } else {
                showDialog();
            }

        }
    }
}
