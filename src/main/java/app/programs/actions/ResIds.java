/*
 * Names the attendee list's heading, empty and error texts for this package.
 */
package app.programs.actions;

/**
 * Texts of a session's attendee list.
 */
public final class ResIds {
    /**
     * Reads session_attendees despite its common_ prefix.
     */
    public static final int common_attendees = R.string.session_attendees;
    public static final int attendees_empty = R.string.session_attendees_empty;
    public static final int attendees_error = R.string.session_attendees_error;

    private ResIds() {
    }
}
