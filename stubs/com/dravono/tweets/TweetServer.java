// Stand-in for the tweet service (TwitterClient's search API, not reachable here): gives bearer
// tokens and searches the tweets of a data file (tweets-data.json beside this file) on this
// machine. Start it alone with: java com.dravono.tweets.TweetServer DATA_FILE [PORT].
package com.dravono.tweets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /oauth2/token (grant_type=client_credentials, Basic credentials "key:secret") answers a
 * bearer token that this server made, the same one again for the same credentials. GET
 * /1.1/search/tweets.json?q=&count= answers, for a token it gave, the data file's statuses whose
 * text holds q (in any case), newest first, at most count; a request without such a token gets 401.
 */
public class TweetServer {

    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    private final List<JsonObject> statuses = new ArrayList<>();
    /** The tokens given, by the credentials they were given for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** On the port, or a free one for 0. */
    public TweetServer(Path dataFile, int port) throws IOException {
        for (JsonElement status : JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject().getAsJsonArray("statuses")) {
            statuses.add(status.getAsJsonObject());
        }
        statuses.sort(Comparator.comparing((JsonObject status) ->
                OffsetDateTime.parse(status.get("created_at").getAsString(), CREATED_AT)).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth2/token", this::token);
        server.createContext("/1.1/search/tweets.json", this::search);
    }

    public static void main(String[] args) throws IOException {
        TweetServer server = new TweetServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8734);
        server.start();
        System.out.println("Tweet service on " + server.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void token(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String credentials = authorization.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8) : "";
        Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!exchange.getRequestMethod().equals("POST") || !credentials.matches("[^:]+:.+")
                || !"client_credentials".equals(form.get("grant_type"))) {
            respond(exchange, 403, "{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}");
            return;
        }
        // Any well-formed key:secret pair gets a token here. The service this imitates answers 403
        // unless the pair belongs to a registered app.
        String token = tokens.computeIfAbsent(credentials, given -> {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        });
        respond(exchange, 200, "{\"token_type\":\"bearer\",\"access_token\":\"" + token + "\"}");
    }

    private void search(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("Bearer ") || !tokens.containsValue(authorization.substring(7))) {
            respond(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
            return;
        }
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        // Count has no upper limit here. The real search endpoint caps it at 100.
        int count = Integer.parseInt(query.getOrDefault("count", "15"));
        JsonArray found = new JsonArray();
        for (JsonObject status : statuses) {
            // This is a plain case-insensitive substring test on the text. The real search reads q
            // as a query of terms and operators.
            if (found.size() < count && status.get("text").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(status);
            }
        }
        // The answer carries only statuses. The real endpoint also adds a search_metadata object.
        JsonObject answer = new JsonObject();
        answer.add("statuses", found);
        respond(exchange, 200, answer.toString());
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            parameters.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
