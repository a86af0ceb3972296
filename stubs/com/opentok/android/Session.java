// Stand-in for OpenTok's Session (com.opentok.android, whose native video library can't load under
// Robolectric): the sessions of one id in this process form a room; connecting, publishing and
// leaving are reported to its clients on the main thread, as the SDK reports them; a client's
// connection carries the data that its token names.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        /**
         * The context and API key are ignored here, while the SDK uses them to reach OpenTok's
         * servers.
         */
        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final String sessionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Stream> published = new ArrayList<>();
    private Connection connection;
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;


    Session(String sessionId) {
        this.sessionId = sessionId;
    }


    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    /**
     * The listener is dropped here, so reconnection is never reported, unlike the SDK when the
     * network connection drops and returns.
     */
    public void setReconnectionListener(ReconnectionListener listener) {
    }

    /**
     * The listener is dropped here and no signal is delivered, while the SDK calls it for each
     * signal sent to this client.
     */
    public void setSignalListener(SignalListener listener) {
    }


    /** Joins the room: the others' connections and streams are reported to this client, and its connection to them. */
    public void connect(String token) {
        if (connection != null) {
            return;
        }
        if (token == null || token.isEmpty()) {
            post(() -> sessionListener.onError(this, new OpentokError("No token to connect with")));
            return;
        }
        connection = new Connection(connectionData(token));
        List<Session> room = room();
        post(() -> sessionListener.onConnected(this));
        for (Session other : room) {
            post(() -> {
                if (connectionListener != null) connectionListener.onConnectionCreated(this, other.connection);
            });
            other.post(() -> {
                if (other.connectionListener != null) other.connectionListener.onConnectionCreated(other, connection);
            });
            for (Stream stream : other.published) {
                post(() -> sessionListener.onStreamReceived(this, stream));
            }
        }
        room.add(this);
    }

    public void disconnect() {
        if (connection == null) {
            return;
        }
        List<Session> room = room();
        room.remove(this);
        for (Stream stream : new ArrayList<>(published)) {
            unpublish(stream.publisher);
        }
        Connection left = connection;
        for (Session other : room) {
            other.post(() -> {
                if (other.connectionListener != null) other.connectionListener.onConnectionDestroyed(other, left);
            });
        }
        connection = null;
        post(() -> sessionListener.onDisconnected(this));
    }

    public void publish(PublisherKit publisher) {
        if (connection == null) {
            return;
        }
        Stream stream = new Stream(publisher, this);
        publisher.stream = stream;
        published.add(stream);
        post(() -> {
            if (publisher.publisherListener != null) publisher.publisherListener.onStreamCreated(publisher, stream);
        });
        for (Session other : room()) {
            if (other != this) other.post(() -> other.sessionListener.onStreamReceived(other, stream));
        }
    }

    public void unpublish(PublisherKit publisher) {
        Stream stream = publisher.stream;
        if (stream == null || !published.remove(stream)) {
            return;
        }
        publisher.stream = null;
        post(() -> {
            if (publisher.publisherListener != null) publisher.publisherListener.onStreamDestroyed(publisher, stream);
        });
        for (Session other : room()) {
            if (other != this) other.post(() -> other.sessionListener.onStreamDropped(other, stream));
        }
    }

    /**
     * Does nothing here, while the SDK starts playing the stream's audio and video through the
     * subscriber.
     */
    public void subscribe(SubscriberKit subscriber) {
    }


    /** The connection's data that a token carries: "T1==" and, in base64, parameters with connection_data. */
    private static String connectionData(String token) {
        try {
            String parameters = new String(Base64.getDecoder().decode(token.replaceFirst("^T1==", "")), StandardCharsets.UTF_8);
            for (String parameter : parameters.split("[&:]")) {
                if (parameter.startsWith("connection_data=")) {
                    return URLDecoder.decode(parameter.substring("connection_data=".length()), StandardCharsets.UTF_8);
                }
            }
        } catch (IllegalArgumentException e) {
            // a token of another form carries no data
        }
        // A token that doesn't decode still connects here with null data; the SDK's servers reject
        // a bad token with an error.
        return null;
    }

    private List<Session> room() {
        synchronized (ROOMS) {
            return ROOMS.computeIfAbsent(sessionId, id -> new ArrayList<>());
        }
    }

    private void post(Runnable callback) {
        handler.post(callback);
    }
}
