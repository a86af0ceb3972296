/*
 * Names the bookmark and on-demand icons, several under more than one alias.
 */
package app.programs.actions;

/**
 * Icons of a session's bookmark and main buttons.
 */
public final class Icons {
    public static final int ic_bookmark = R.drawable.ic_bookmark;
    public static final int ic_bookmarked = R.drawable.ic_bookmark_filled;
    /**
     * Same value as ic_bookmarked, just as ic_bookmark_inactive equals ic_bookmark, so code can't
     * tell paired names apart by value.
     */
    public static final int ic_bookmark_active = R.drawable.ic_bookmark_filled;
    public static final int ic_bookmark_inactive = R.drawable.ic_bookmark;
    public static final int ic_on_demand_bookmark = R.drawable.ic_bookmark_on_demand;
    /**
     * Equal to ic_on_demand_bookmark.
     */
    public static final int ic_on_demand_button = R.drawable.ic_bookmark_on_demand;

    private Icons() {
    }
}
