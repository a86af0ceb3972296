// Stand-in for OpenTok's Stream (com.opentok.android, whose native video library can't load under
// Robolectric): a publisher's audio and video as the session's clients see it.
package com.opentok.android;

import java.util.UUID;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId = UUID.randomUUID().toString();
    final PublisherKit publisher;
    final Session session;

    Stream(PublisherKit publisher, Session session) {
        this.publisher = publisher;
        this.session = session;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return session.getConnection();
    }

    public String getName() {
        return publisher.name;
    }

    public boolean hasAudio() {
        return publisher.getPublishAudio();
    }

    public boolean hasVideo() {
        return publisher.getPublishVideo();
    }

    public StreamVideoType getStreamVideoType() {
        return StreamVideoType.StreamVideoTypeCamera;
    }
}
