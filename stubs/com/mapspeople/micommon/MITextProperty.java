// Stand-in for com.mapspeople.micommon.MITextProperty (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A searchable text of a location or group, under a key, in one language. */
public class MITextProperty {
    public final String language;
    public final String key;
    public final String value;

    public MITextProperty(String language, String key, String value) {
        this.language = language;
        this.key = key;
        this.value = value;
    }
}
