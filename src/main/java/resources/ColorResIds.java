package resources;

/**
 * The colours of a participant's RSVP.
 */
public final class ColorResIds {
    public static final int rsvp_confirmed = R.color.rsvp_confirmed;
    public static final int rsvp_declined = R.color.rsvp_declined;
    public static final int rsvp_pending = R.color.rsvp_pending;
    /** The tint of a bottom sheet menu item that sets none. */
    public static final int defaultTint = R.color.default_tint;

    private ColorResIds() {
    }
}
