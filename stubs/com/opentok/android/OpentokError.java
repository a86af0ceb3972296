// Stand-in for OpenTok's OpentokError (com.opentok.android, whose native video library can't load
// under Robolectric).
package com.opentok.android;

public class OpentokError {
    private final Exception exception;

    OpentokError(String message) {
        this.exception = new Exception(message);
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception.getMessage();
    }
}
