// Stand-in for OpenTok's VideoUtils (com.opentok.android, whose native video library can't load
// under Robolectric).
package com.opentok.android;

public class VideoUtils {
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
