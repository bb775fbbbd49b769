/*
 * Stand-in for the matha's web server, which cannot be had here. It answers the five API paths
 * the app's SplashScreen posts to, from a JSON data file holding the arrays "events", "sevas",
 * "photos", "festivals" and "calendar". Events are those ending on or after the posted "date",
 * the calendar those of the posted "matha"; the rest are all records. The app reaches it through
 * the JVM's http.proxyHost/http.proxyPort settings, so it answers a proxied request by its path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class TempleServer {

    private final HttpServer server;
    private final Path dataFile;

    /** Starts serving dataFile on a free loopback port. */
    public TempleServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int status = 200;
        String body;
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            switch (path) {
                case "/api/getevents.php":
                    body = select(data.getJSONArray("events"), "eventenddate", form.get("date"), true);
                    break;
                case "/api/getseva.php":
                    body = data.getJSONArray("sevas").toString();
                    break;
                case "/api/getphoto.php":
                    body = data.getJSONArray("photos").toString();
                    break;
                case "/api/getfestivalall.php":
                    body = data.getJSONArray("festivals").toString();
                    break;
                case "/api/getcalendar.php":
                    body = select(data.getJSONArray("calendar"), "matha", form.get("matha"), false);
                    break;
                default:
                    status = 404;
                    body = "not found";
            }
        } catch (JSONException e) {
            status = 500;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Records whose field equals value, or, with onOrAfter, whose date part is not before it. */
    private static String select(JSONArray records, String field, String value, boolean onOrAfter) throws JSONException {
        JSONArray selected = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            String fieldValue = record.getString(field);
            boolean keep = value != null && (onOrAfter
                    ? fieldValue.substring(0, 10).compareTo(value) >= 0
                    : fieldValue.equals(value));
            if (keep) {
                selected.put(record);
            }
        }
        return selected.toString();
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
