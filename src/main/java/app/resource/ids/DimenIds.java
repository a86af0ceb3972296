/*
 * Holds three compile-time int constants that callers inline when compiled.
 */
package app.resource.ids;

/**
 * Resource id constants.
 */
public final class DimenIds {

    public static final int cardWidthId = 2131099703;

    public static final int cardHeightId = 2131099930;

    public static final int cardPaddingId = 2131100160;

}
