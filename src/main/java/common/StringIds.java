/*
 * Holds four string resource identifiers as fixed integer literals.
 */
package common;

public final class StringIds {

    public static final int stringFirst = 0x7f13101f;
    public static final int stringSecond = 0x7f131020;
    public static final int stringThird = 0x7f131021;
    public static final int stringFourth = 0x7f131023;
}
