package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Navigation graphs of the programme screens.
 */
public final class ProgramLayouts {
    public static final int programList = R.navigation.program_list;

    private ProgramLayouts() {
    }
}
