/*
 * Shared styling constants for map symbols (anchor and offset pairs, text size, halo width and
 * font lists), plus a helper that prefixes icon names.
 */
package io.pellatro.mapwizesdk.map;

public class MapDefaults {
    public static final Float[] DEFAULT_ANCHOR = new Float[] { 1f, -0f };
    public static final Float[] ZERO_OFFSET = new Float[] { 0f, 0f };
    public static final Float[] TEXT_OFFSET = new Float[] { 10f, -10f };
    public static final Float DEFAULT_TEXT_SIZE = 12f;
    public static final Float DEFAULT_TEXT_HALO_WIDTH = 1f;
    public static final String[] REGULAR_FONTS = new String[] {"Open Sans Regular"};
    public static final String[] BOLD_FONTS = new String[]{"Open Sans Bold"};

    /**
     * For example "marker" becomes "custom_marker"; string concatenation turns a null name into
     * "custom_null".
     */
    static String toCustomName(String builtinIconName) {
        return "custom_" + builtinIconName;
    }

}
