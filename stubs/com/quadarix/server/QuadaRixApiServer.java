// Stand-in for the QuadaRix map data service and its gateway (the indoor map SDK's servers, not
// reachable here): serves each solution's data from a data file (quadarix-data.json beside this
// file) on this machine. Start it alone with: java com.quadarix.server.QuadaRixApiServer DATA_FILE [PORT].
package com.quadarix.server;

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

/**
 * GET /gateway answers this server's url as the SDK's base url (the setting quadarix.gateway.url
 * names it). GET /sync/{solutions,appconfig,venues,buildings,locations,categories,graph,dataset,
 * appuserroles}?solutionId=KEY answers the data file's entry of that name for the solution KEY:
 * the data file holds an object for each solution id, whose entries are the documents the SDK
 * reads. An unknown solution id gets 403 (the SDK's invalid api key), a missing entry 404.
 */
public class QuadaRixApiServer {

    private final JsonObject solutions;
    private final HttpServer server;

    /** On the port, or a free one for 0. */
    public QuadaRixApiServer(Path dataFile, int port) throws IOException {
        solutions = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gateway", exchange -> respond(exchange, 200, "{\"baseUrls\": [\"" + url() + "\"]}"));
        server.createContext("/sync/", this::sync);
    }

    public static void main(String[] args) throws IOException {
        QuadaRixApiServer server = new QuadaRixApiServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8733);
        server.start();
        System.out.println("Map data service on " + server.url() + ", gateway " + server.gatewayUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the setting quadarix.gateway.url. */
    public String gatewayUrl() {
        return url() + "/gateway";
    }

    private void sync(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/sync/".length());
        JsonElement solution = solutions.get(queryParameter(exchange.getRequestURI().getRawQuery(), "solutionId"));
        if (solution == null) {
            respond(exchange, 403, "{\"message\":\"Invalid api key\"}");
        } else if (!solution.getAsJsonObject().has(name)) {
            respond(exchange, 404, "{}");
        } else {
            respond(exchange, 200, solution.getAsJsonObject().get(name).toString());
        }
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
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
