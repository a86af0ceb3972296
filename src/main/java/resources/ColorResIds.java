package resources;

/**
 * The colours of a participant's RSVP.
 */
public final class ColorResIds {
    public static final int rsvp_confirmed = R.color.rsvp_confirmed;
    public static final int rsvp_declined = R.color.rsvp_declined;
    public static final int rsvp_pending = R.color.rsvp_pending;

    private ColorResIds() {
    }
}
