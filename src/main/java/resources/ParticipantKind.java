package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * The option menus of a meeting participant's sheet: a user's (profile and chat), and one's who
 * has no account to chat with (profile only).
 */
public final class ParticipantKind {
    public static final int PRIMARY = R.menu.meeting_participant_options;
    public static final int SECONDARY = R.menu.meeting_participant_options_no_chat;

    private ParticipantKind() {
    }
}
