// Stand-in for OpenTok's Publisher (com.opentok.android, whose native video library can't load
// under Robolectric).
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public static class Builder {
        private final Context context;
        private String name = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }

    private boolean frontCamera = true;

    Publisher(Context context, String name) {
        super(context, name);
    }

    /**
     * Only flips a flag here; the SDK switches to the device's other camera.
     */
    public void cycleCamera() {
        frontCamera = !frontCamera;
    }
}
