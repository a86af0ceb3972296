package app.programs.actions;

/**
 * Counted texts of a session's summary.
 */
public final class Plurals {
    public static final int seats_left = R.plurals.session_places_left;

    private Plurals() {
    }
}
