package app.resources;

/**
 * Color resource ids; each value must match an entry in the generated resource table.
 */
public final class ColorIds {

    public static final int colorPrimary = 0x7f0e000b;
    public static final int colorAccent = 0x7f0e000d;
}
