// Stand-in for com.mapspeople.micommon.MIFloatRange (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A closed range of floats, such as the floor indexes a filter accepts. */
public class MIFloatRange {
    public final float start;
    public final float end;

    public MIFloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

}
