// Stand-in for OpenTok's Connection (com.opentok.android, whose native video library can't load
// under Robolectric): one client's presence in a session.
package com.opentok.android;

import java.util.UUID;

public class Connection {
    private final String connectionId = UUID.randomUUID().toString();
    private final String data;

    Connection(String data) {
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /** The data the session's server attached to the client's token, if any. */
    public String getData() {
        return data;
    }
}
