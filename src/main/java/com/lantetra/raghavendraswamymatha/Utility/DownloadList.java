/*
 * Sends one form-encoded POST and delivers the body to an OnResult callback. startNetwork runs the
 * task, and doInBackground builds the body, writes it and reads the whole response on a worker
 * thread. onPostExecute then passes the text on with the caller's jobID and otherValue, which are
 * carried through untouched so one callback can tell requests apart.
 */
package com.lantetra.raghavendraswamymatha.Utility;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the params, form-encoded, to the URL off the main thread and hands the response body to
 * OnResult.callBack on the main thread. A failed request is logged and calls back with an empty
 * result.
 */
public class DownloadList extends AsyncTask<Void, Void, String> {
    private static final String TAG = DownloadList.class.getName();
    private OnResult onResult;
    private Map<String, String> params;
    private String url;
    private int jobID;
    private String otherValue;

    public DownloadList(OnResult onResult, Map<String, String> params, String url, int jobID, String otherValue) {
        this.onResult = onResult;
        this.params = params;
        this.url = url;
        this.jobID = jobID;
        this.otherValue = otherValue;
    }

    public void startNetwork() {
        // An AsyncTask runs only once; calling startNetwork a second time on the same object
        // throws IllegalStateException.
        execute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Pairs are joined with '&' in the map's iteration order, with keys and values
                // URL-encoded; for example {name: "a b", q: "1&2"} gives "name=a+b&q=1%262".
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                // getInputStream throws IOException for an error status such as 404, so that case
                // also ends in the empty result.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Bytes are collected first and decoded once, so a UTF-8 character split across
                // two 4096-byte reads still decodes correctly.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    result.write(buffer, 0, read);
                }
                in.close();
                return result.toString("UTF-8");
            } finally {
                // Runs whether the exchange succeeded or threw.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            onResult.callBack(result, jobID, otherValue);
        } catch (JSONException e) {
            Log.e(TAG, "callBack failed for job " + jobID, e);
        }
    }

    public interface OnResult {
        void callBack(String result, int jobID, String otherValue) throws JSONException;
    }
}
