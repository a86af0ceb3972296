// Stand-in for the event platform's services, which can't be reached here: the core and chat
// GraphQL APIs with their subscriptions, the web sign-in page (/login), the tracking endpoint,
// the file uploads and the image service, served on this machine from the data in
// platform-data.json (beside this file), held in memory. Start it alone with:
// java com.dravono.platform.PlatformServer DATA_FILE [PORT].
package com.dravono.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * POST /graphql (core) and /chat/graphql (chat) answer from {@link PlatformData}; subscriptions
 * run over the graphql-ws websocket protocol on the next port. GET /login redirects to its
 * redirect_url with an access and a refresh token (signed JWTs) for the data file's user. A
 * request with an Authorization header whose token isn't valid, or a guest's mutation, gets the
 * unauthorised answer (401, INVALID_CREDENTIAL). POST /tracking/ keeps and prints the event
 * batches; POST /uploads/KEY keeps a file, which GET /uploads/KEY gives back (the data file's
 * "files" are kept so at the start: each name's PNG, in Base64). GET /images?u=&w=&h= (the image
 * service) answers the uploaded picture that u names as a PNG scaled to width w and height h; a side
 * given as 0 follows the other in proportion, and both 0 keep the size. The app's legacy REST
 * paths are answered by {@link LegacyRest}; POST /media/upload keeps a file as /uploads/KEY does and
 * answers its description; POST /auth/api/logout revokes its refresh token.
 */
public class PlatformServer implements PlatformData.Tokens {

    private static final String UNAUTHORIZED =
            "{\"errors\":[{\"message\":\"Unauthorized\",\"statusCode\":401,\"extensions\":{\"code\":\"INVALID_CREDENTIAL\"}}]}";

    public final PlatformData data;
    public final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();
    private final LegacyRest legacy;
    private final byte[] key = new byte[32];
    private final HttpServer http;
    private final WebSocketServer subscriptions;

    /** On the port, or a free one for 0; subscriptions on the next port (or a free one). */
    public PlatformServer(Path dataFile, int port) throws IOException {
        new SecureRandom().nextBytes(key);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        JsonObject json = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        data = new PlatformData(json, this, name -> url() + "/uploads/" + name);
        for (Map.Entry<String, JsonElement> file : json.getAsJsonObject("files").entrySet()) {
            uploads.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
            uploadTypes.put(file.getKey(), "image/png");
        }
        data.files = (name, type, content) -> {
            uploads.put(name, content);
            uploadTypes.put(name, type);
        };
        http.createContext("/graphql", this::graphql);
        http.createContext("/chat/graphql", this::graphql);
        http.createContext("/login", this::login);
        http.createContext("/tracking", this::tracking);
        http.createContext("/uploads/", this::upload);
        http.createContext("/images", this::image);
        legacy = new LegacyRest(data, this);
        for (String path : List.of("/graphql/v1/", "/send-email", "/reset-password")) {
            http.createContext(path, this::legacy);
        }
        http.createContext("/media/upload", this::mediaUpload);
        http.createContext("/auth/api/logout", this::logout);
        List<IProtocol> protocols = List.of(new Protocol("graphql-ws"), new Protocol(""));
        subscriptions = new Subscriptions(new InetSocketAddress(loopback, port == 0 ? 0 : port + 1),
                new Draft_6455(Collections.emptyList(), protocols));
    }

    public static void main(String[] args) throws Exception {
        PlatformServer server = new PlatformServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8730);
        server.start();
        System.out.println("Event platform on " + server.url() + ", subscriptions on " + server.subscriptionsUrl());
    }

    public void start() throws InterruptedException {
        http.start();
        subscriptions.setReuseAddr(true);
        subscriptions.start();
        synchronized (subscriptions) {
            while (subscriptions.getPort() == 0) {
                subscriptions.wait(50);
            }
        }
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        subscriptions.stop(1000);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String subscriptionsUrl() {
        return "ws://127.0.0.1:" + subscriptions.getPort();
    }

    // ---- tokens: HS256 JWTs signed with the server's key

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return base64(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(String user, String use, long seconds) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user);
        claims.addProperty("use", use);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        String content = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return content + "." + sign(content);
    }

    /** The user of a valid token for the use, or null. */
    private String verify(String token, String use) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(), parts[2].getBytes())) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        boolean valid = use.equals(claims.get("use").getAsString())
                && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000;
        return valid ? claims.get("sub").getAsString() : null;
    }

    @Override
    public String access(String userId) {
        return token(userId, "access", 3600);
    }

    @Override
    public String refresh(String userId) {
        return token(userId, "refresh", 30L * 24 * 3600);
    }

    @Override
    public String refreshUser(String token) {
        return revoked.contains(token) ? null : verify(token, "refresh");
    }

    @Override
    public String accessUser(String token) {
        return verify(token, "access");
    }

    // ---- HTTP

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            parameters.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    private void graphql(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user = authorization == null ? null : verify(authorization.replaceFirst("^Bearer ", ""), "access");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (authorization != null && user == null) {
                throw new PlatformData.GraphQlError("Unauthorized", "INVALID_CREDENTIAL");
            }
            String response = data.execute(JsonParser.parseString(body).getAsJsonObject(), user).toString();
            respond(exchange, 200, "application/json", response.getBytes(StandardCharsets.UTF_8));
        } catch (PlatformData.GraphQlError e) {
            respond(exchange, 401, "application/json", UNAUTHORIZED.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            respond(exchange, 400, "application/json", ("{\"errors\":[" + error + "]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The sign-in page, not rebuilt: it signs the data file's user in at once. */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
        String redirect = parameters.get("redirect_url");
        if (redirect == null) {
            respond(exchange, 400, "text/plain", "redirect_url is missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "access_token="
                + URLEncoder.encode(access(data.userId), StandardCharsets.UTF_8);
        if ("true".equals(parameters.get("include_refresh_token"))) {
            location += "&refresh_token=" + URLEncoder.encode(refresh(data.userId), StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Location", location);
        respond(exchange, 302, "text/plain", new byte[0]);
    }

    private void tracking(HttpExchange exchange) throws IOException {
        for (String line : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isBlank()) {
                tracked.add(line);
                System.out.println("Tracking event: " + line);
            }
        }
        respond(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the "file" part of a multipart form (or the whole body), gives it back by its URL. */
    private void upload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
        if (exchange.getRequestMethod().equals("GET")) {
            byte[] file = uploads.get(name);
            if (file == null) {
                respond(exchange, 404, "text/plain", new byte[0]);
            } else {
                respond(exchange, 200, uploadTypes.get(name), file);
            }
            return;
        }
        store(exchange, name);
        respond(exchange, 204, "text/plain", new byte[0]);
    }

    /** The image service: the upload that u names, scaled. */
    private void image(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
        String u = parameters.getOrDefault("u", "");
        System.out.println("Image: " + u + " w=" + parameters.get("w") + " h=" + parameters.get("h"));
        byte[] file = u.startsWith(url() + "/uploads/") ? uploads.get(u.substring((url() + "/uploads/").length())) : null;
        BufferedImage picture = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (picture == null) {
            respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        int w = Integer.parseInt(parameters.getOrDefault("w", "0"));
        int h = Integer.parseInt(parameters.getOrDefault("h", "0"));
        int width = w > 0 ? w : h > 0 ? picture.getWidth() * h / picture.getHeight() : picture.getWidth();
        int height = h > 0 ? h : w > 0 ? picture.getHeight() * w / picture.getWidth() : picture.getHeight();
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(picture, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        respond(exchange, 200, "image/png", png.toByteArray());
    }

    private void store(HttpExchange exchange, String name) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String fileType = type;
        if (type.startsWith("multipart/")) {
            for (String part : body.split("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                int split = part.indexOf("\r\n\r\n");
                String headers = split < 0 ? "" : part.substring(0, split);
                if (headers.contains("name=\"file\"")) {
                    body = part.substring(split + 4, part.length() - 2);
                    fileType = headers.replaceFirst("(?s).*Content-Type: *([^\r\n]+).*", "$1");
                }
            }
        }
        uploads.put(name, body.getBytes(StandardCharsets.ISO_8859_1));
        uploadTypes.put(name, fileType.contains(":") ? "application/octet-stream" : fileType);
    }

    /** The legacy media upload: the file kept as /uploads/KEY, its description answered ({data: [file]}). */
    private void mediaUpload(HttpExchange exchange) throws IOException {
        String name = UUID.randomUUID().toString();
        store(exchange, name);
        JsonObject file = new JsonObject();
        file.addProperty("id", name);
        file.addProperty("url", url() + "/uploads/" + name);
        file.addProperty("name", name);
        file.addProperty("type", uploadTypes.get(name));
        JsonArray files = new JsonArray();
        files.add(file);
        JsonObject answer = new JsonObject();
        answer.add("data", files);
        respond(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A legacy REST path (JSON or form body) for the access token's user. */
    private void legacy(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user = authorization == null ? null : verify(authorization.replaceFirst("^Bearer ", ""), "access");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = new JsonObject();
        try {
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                parameters(body).forEach(request::addProperty);
            } else if (!body.isBlank()) {
                request = JsonParser.parseString(body).getAsJsonObject();
            }
            String answer = legacy.answer(exchange.getRequestURI().getPath(), request, user).toString();
            respond(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            String code = e instanceof PlatformData.GraphQlError ? ((PlatformData.GraphQlError) e).code : null;
            JsonObject error = new JsonObject();
            error.addProperty("message", e instanceof PlatformData.GraphQlError ? e.getMessage() : String.valueOf(e));
            error.addProperty("code", code);
            int status = "INVALID_CREDENTIAL".equals(code) ? 401 : "NOT_FOUND".equals(code) ? 404 : 400;
            respond(exchange, status, "application/json", ("{\"errors\":[" + error + "]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sign-out ({refreshToken}): the refresh token is revoked. */
    private void logout(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        String token = body.get("refreshToken").getAsString();
        if (refreshUser(token) == null) {
            respond(exchange, 401, "application/json", UNAUTHORIZED.getBytes(StandardCharsets.UTF_8));
            return;
        }
        revoked.add(token);
        respond(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    /** The graphql-ws protocol of the app's Apollo client: connection_init, start, stop. */
    private class Subscriptions extends WebSocketServer {

        Subscriptions(InetSocketAddress address, Draft_6455 draft) {
            super(address, List.of(draft));
        }

        private void send(WebSocket socket, String type, String id, JsonObject payload) {
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            if (id != null) {
                message.addProperty("id", id);
            }
            if (payload != null) {
                message.add("payload", payload);
            }
            if (socket.isOpen()) {
                socket.send(message.toString());
            }
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            socket.setAttachment(new ConcurrentHashMap<String, Object>());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            Map<String, Object> running = socket.getAttachment();
            String id = message.has("id") ? message.get("id").getAsString() : null;
            switch (message.get("type").getAsString()) {
                case "connection_init":
                    send(socket, "connection_ack", null, null);
                    break;
                case "start":
                    Object subscription = data.subscribe(message.getAsJsonObject("payload"),
                            payload -> send(socket, "data", id, payload));
                    if (subscription != null) {
                        running.put(id, subscription);
                    }
                    break;
                case "stop":
                    Object stopped = running.remove(id);
                    if (stopped != null) {
                        data.unsubscribe(stopped);
                    }
                    send(socket, "complete", id, null);
                    break;
                case "connection_terminate":
                    socket.close();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            Map<String, Object> running = socket.getAttachment();
            if (running != null) {
                running.values().forEach(data::unsubscribe);
            }
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
            System.out.println("Subscriptions: " + e);
        }

        @Override
        public void onStart() {
            synchronized (this) {
                notifyAll();
            }
        }
    }
}
