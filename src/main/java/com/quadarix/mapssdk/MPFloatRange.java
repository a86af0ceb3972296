/*
 * Holds a float interval and converts it into an MIFloatRange; MPFilter passes one as its float
 * range, with equal start and end for a single floor index.
 */
package com.quadarix.mapssdk;

import com.mapspeople.micommon.MIFloatRange;

public class MPFloatRange {
    float start;
    float end;

    public MPFloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    final MIFloatRange toMiFloatRange() {
        return new MIFloatRange(start, end);
    }

    public float getEnd() {
        return this.end;
    }

    public float getStart() {
        return this.start;
    }
}
