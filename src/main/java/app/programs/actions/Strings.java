/*
 * Names the texts a session summary shows, each read from the R.string entry of the same name.
 */
package app.programs.actions;

/**
 * Texts of a session's summary.
 */
public final class Strings {
    public static final int common_to = R.string.common_to;
    public static final int time_linker_duration = R.string.time_linker_duration;
    public static final int common_join = R.string.common_join;
    public static final int common_live_discussion = R.string.common_live_discussion;
    public static final int on_demand_save = R.string.on_demand_save;
    public static final int on_demand_saved = R.string.on_demand_saved;
    /**
     * book_seat and seat_booked, like the save and bookmark pairs, are separate entries, so the
     * before and after states each keep their own text.
     */
    public static final int book_seat = R.string.book_seat;
    public static final int seat_booked = R.string.seat_booked;
    public static final int bookmark_session = R.string.bookmark_session;
    public static final int session_bookmarked = R.string.session_bookmarked;
    public static final int seats_explanation_label = R.string.seats_explanation_label;
    public static final int time_left = R.string.time_left;
    public static final int stream_start = R.string.stream_start;

    /**
     * Private constructor keeps this constants-only holder from being instantiated.
     */
    private Strings() {
    }
}
