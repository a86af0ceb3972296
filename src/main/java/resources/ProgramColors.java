package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the programme's day tabs.
 */
public final class ProgramColors {
    public static final int unselectedTabText = R.color.sessions_unselected_tab_text;

    private ProgramColors() {
    }
}
