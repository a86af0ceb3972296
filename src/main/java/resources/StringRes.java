package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Strings of the event details: its date range and timezone rows, and the tweets section.
 */
public final class StringRes {

    public static final int timezoneEvent = R.string.timezone_event;
    public static final int timezoneEventAction = R.string.timezone_event_action;
    public static final int timezoneLocal = R.string.timezone_local;
    public static final int timezoneLocalAction = R.string.timezone_local_action;
    public static final int commonFrom = R.string.common_from;
    public static final int dateTo = R.string.date_to;
    public static final int dateRange = R.string.date_range;
    public static final int tweetsError = R.string.event_tweets_error;

    private StringRes() {
    }
}
