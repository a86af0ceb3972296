package res;

import com.dravono.apps.android.ecomondo.R;

/**
 * Drawables of the person views.
 */
public final class DrawableIds {

    public static final int personPlaceholder = R.drawable.avatar_placeholder;

    private DrawableIds() {
    }
}
