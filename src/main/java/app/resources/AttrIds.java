/*
 * Holds four attribute resource identifiers as fixed integer constants; the class carries no
 * behavior.
 */
package app.resources;

public final class AttrIds {

    public static final int attrPrimary = 0x7f010028;
    public static final int attrSecondary = 0x7f010029;
    public static final int attrTertiary = 0x7f01002a;
    public static final int attrQuaternary = 0x7f01002b;
}
