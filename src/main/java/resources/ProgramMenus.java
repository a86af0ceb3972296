package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Menus of the programme screens.
 */
public final class ProgramMenus {
    public static final int filterSessions = R.menu.filter_sessions;

    private ProgramMenus() {
    }
}
