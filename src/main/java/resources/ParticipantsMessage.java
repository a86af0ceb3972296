package resources;

/**
 * Strings of a meeting's participants: the meeting title by how many others take part, and each
 * participant's RSVP.
 */
public final class ParticipantsMessage {

    public static final int noOtherParticipants = R.string.meeting_no_other_participants;
    public static final int singleParticipant = R.string.meeting_single_participant;
    public static final int multipleParticipants = R.string.meeting_multiple_participants;
    public static final int rsvp_confirmed = R.string.rsvp_confirmed;
    public static final int rsvp_declined = R.string.rsvp_declined;
    public static final int rsvp_pending = R.string.rsvp_pending;
    public static final int rsvp_no_show = R.string.rsvp_no_show;

    private ParticipantsMessage() {
    }
}
