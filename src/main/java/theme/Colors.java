package theme;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the programme screens.
 */
public final class Colors {
    public static final int background = R.color.background_color;

    private Colors() {
    }
}
