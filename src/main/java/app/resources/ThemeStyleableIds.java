/*
 * An array of three attribute ids plus constants 0, 1 and 2 that select its entries by position.
 */
package app.resources;

public final class ThemeStyleableIds {

    public static final int[] themeStyleableAttrs = { 0x01010220, 0x7f04020e, 0x7f0404b8 };

    public static final int themeIndexFirst = 0x00000000;
    public static final int themeIndexSecond = 0x00000001;
    public static final int themeIndexThird = 0x00000002;
}
