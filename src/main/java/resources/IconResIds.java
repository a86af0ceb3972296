package resources;

/**
 * The icons of a participant's RSVP.
 */
public final class IconResIds {
    public static final int rsvp_confirmed = R.drawable.rsvp_confirmed;
    public static final int rsvp_declined = R.drawable.rsvp_declined;
    public static final int rsvp_pending = R.drawable.rsvp_pending;
    public static final int rsvp_no_show = R.drawable.rsvp_no_show;
    /** The mark before an organizer's name. */
    public static final int ICON_REC = R.drawable.icon_record;


    private IconResIds() {
    }
}
