package com.quadarix.mapssdk;

final class MathUtil {
    private MathUtil() {}

    /**
     * Clamps an alpha percentage to 0..100.
     */
    static byte clampAlpha(byte alpha) {
        return (byte) Math.max(0, Math.min(100, alpha));
    }
}
