/*
 * Holds one color resource identifier as a fixed integer constant.
 */
package common;

public final class CardColorIds {

    public static final int colorCard = 0x7f0e001b;
}
