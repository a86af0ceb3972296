/*
 * Holds the string ids of the programme's day pages: the title, and an animation name, a title and
 * a message for each of the no-results and error states. The two Anim ids are string resources, so
 * each animation is named by a string.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Texts of the programme's day pages.
 */
public final class ProgramStrings {
    public static final int title = R.string.sessions_title;
    public static final int noDataAnim = R.string.lottie_no_results;
    public static final int noDataTitle = R.string.no_results_title;
    public static final int noDataMessage = R.string.no_results_message;
    public static final int errorAnim = R.string.lottie_general_error;
    public static final int errorTitle = R.string.error_message;
    public static final int errorMessage = R.string.error_message_desc;

    private ProgramStrings() {
    }
}
