// Stand-in for the Pellatro api server (the map SDK's venue service, not reachable here): serves
// the venues and places put into it, or read from a data file (pellatro-data.json beside this
// file), on this machine, for the requests the SDK's NetworkApi makes.
package io.pellatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers GET v1/venues/{id}, v1/places/{id} and v1/places?venueId=&name= from the objects put
 * into it. Every request must carry the server's api key (api_key), otherwise it gets 401; an
 * unknown id gets 404.
 */
public class PellatroApiServer {

    private final String apiKey;
    private final Map<String, JSONObject> venues = new LinkedHashMap<>();
    private final Map<String, JSONObject> places = new LinkedHashMap<>();
    private HttpServer server;
    private String basePath = "/";

    public PellatroApiServer(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Serves under the base path (as "/maps/api/") from the next start. */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /** Starts on a free port of the loopback address. */
    public void start() throws IOException {
        start(0);
    }

    /** Starts on the port of the loopback address, or a free one for 0. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath + "v1/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The url to configure the SDK with. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + basePath;
    }

    public synchronized void putVenue(JSONObject venue) throws JSONException {
        venues.put(venue.getString("_id"), venue);
    }

    public synchronized void putPlace(JSONObject place) throws JSONException {
        places.put(place.getString("_id"), place);
    }

    /** Puts the venues and places of a data file: {"venues": [...], "places": [...]}. */
    public void putAll(Path dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(Files.readString(dataFile));
        JSONArray venueList = data.getJSONArray("venues");
        for (int i = 0; i < venueList.length(); i++) {
            putVenue(venueList.getJSONObject(i));
        }
        JSONArray placeList = data.getJSONArray("places");
        for (int i = 0; i < placeList.length(); i++) {
            putPlace(placeList.getJSONObject(i));
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String[] path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length()).split("/");
        if (!apiKey.equals(query.get("api_key"))) {
            respond(exchange, 401, "{\"message\":\"Invalid api key\"}");
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "{}");
        } else if (path.length == 2 && path[0].equals("venues")) {
            respondObject(exchange, venues.get(path[1]));
        } else if (path.length == 2 && path[0].equals("places")) {
            respondObject(exchange, places.get(path[1]));
        } else if (path.length == 1 && path[0].equals("places")) {
            JSONArray found = new JSONArray();
            for (JSONObject place : places.values()) {
                if (matches(place, "venueId", query.get("venueId")) && matches(place, "name", query.get("name"))) {
                    found.put(place);
                }
            }
            respond(exchange, 200, found.toString());
        } else {
            respond(exchange, 404, "{}");
        }
    }

    private static boolean matches(JSONObject object, String key, String wanted) {
        return wanted == null || wanted.equals(object.optString(key, null));
    }

    private static void respondObject(HttpExchange exchange, JSONObject object) throws IOException {
        if (object == null) {
            respond(exchange, 404, "{\"message\":\"Object not found\"}");
        } else {
            respond(exchange, 200, object.toString());
        }
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
        return params;
    }
}
