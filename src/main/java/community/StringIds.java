/*
 * Collects the string resource ids used by the join-an-event screen as constants, so other code
 * can reference them through this class without importing the app's R class.
 */
package community;

import com.dravono.apps.android.ecomondo.R;

/**
 * Strings of the join-an-event screen.
 */
public final class StringIds {

    public static final int eventCodeAlreadyExist = R.string.event_code_already_exist;
    public static final int joinEventCodeSuccess = R.string.join_event_code_success;
    public static final int eventCodeIsInvalid = R.string.event_code_is_invalid;
    public static final int magicLinkSentConfirmation = R.string.magic_link_sent_confirmation;
    public static final int urlSupport = R.string.url_support;
    public static final int invalidEmail = R.string.invalid_email;

    private StringIds() {
    }
}
