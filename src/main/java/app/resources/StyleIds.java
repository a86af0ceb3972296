package app.resources;

/**
 * Style resource id; it must match the generated resource table.
 */
public final class StyleIds {

    public static final int styleDefault = 0x7f140169;
}
