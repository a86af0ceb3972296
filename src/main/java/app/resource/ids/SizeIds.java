/*
 * Holds two compile-time int constants that callers inline when compiled.
 */
package app.resource.ids;

/**
 * Resource id constants.
 */
public final class SizeIds {

    public static final int iconSizeId = 2131558475;

    public static final int chipSizeId = 2131558950;

}
