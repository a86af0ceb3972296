/*
 * Holds four layout resource identifiers as fixed integer literals.
 */
package common;

public final class LayoutIds {

    public static final int layoutFirst = 0x7f0d0216;
    public static final int layoutSecond = 0x7f0d0217;
    public static final int layoutThird = 0x7f0d0218;
    public static final int layoutFourth = 0x7f0d021c;
}
