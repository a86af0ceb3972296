package com.quadarix.mapssdk;

/**
 * JSON helpers of the SDK.
 */
public final class JSONUtil {
    private JSONUtil() {
    }

    /** Whether a response body holds no JSON: null, empty or blank. */
    public static boolean isEmpty(String json) {
        return json == null || json.trim().isEmpty();
    }
}
