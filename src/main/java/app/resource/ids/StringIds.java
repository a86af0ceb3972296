package app.resource.ids;

/**
 * Resource id constants.
 */
public final class StringIds {

    /**
     * Values are fixed at build time; code reading them must use this constant, not a copy of the
     * number.
     */
    public static final int emptyTextId = 2132017428;

}
