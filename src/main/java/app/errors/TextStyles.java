package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Text appearances by their role.
 */
public final class TextStyles {

    public static final int customFieldText = R.style.CustomFieldText;

    private TextStyles() {
    }
}
