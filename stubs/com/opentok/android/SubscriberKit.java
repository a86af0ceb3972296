// Stand-in for OpenTok's SubscriberKit (com.opentok.android, whose native video library can't load
// under Robolectric): another client's stream as received, with a plain view for its video.
package com.opentok.android;

import android.content.Context;
import android.view.View;

/**
 * Keeps the stream, a renderer and the subscribe flags; no media arrives, and the preferred frame
 * rate and resolution are only stored.
 */
public class SubscriberKit {
    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    private final Stream stream;
    private final BaseVideoRenderer renderer;
    private boolean subscribeToAudio = true;
    private boolean subscribeToVideo = true;
    private float preferredFrameRate;
    private VideoUtils.Size preferredResolution;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.renderer = new BaseVideoRenderer(context);
    }

    public Stream getStream() {
        return stream;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public boolean getSubscribeToVideo() {
        return subscribeToVideo;
    }

    public void setSubscribeToVideo(boolean subscribeToVideo) {
        this.subscribeToVideo = subscribeToVideo;
    }

    public void setPreferredFrameRate(float frameRate) {
        preferredFrameRate = frameRate;
    }

    public void setPreferredResolution(VideoUtils.Size resolution) {
        preferredResolution = resolution;
    }

    /**
     * Both listener setters ignore their argument, so unlike OpenTok no video or audio-level
     * events ever fire.
     */
    public void setVideoListener(VideoListener listener) {
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
    }
}
