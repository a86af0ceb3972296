/*
 * Holds two drawable resource identifiers as fixed integer constants.
 */
package common;

public final class DrawableIds {

    public static final int drawableFirst = 0x7f0803a7;
    public static final int drawableSecond = 0x7f0803a8;
}
