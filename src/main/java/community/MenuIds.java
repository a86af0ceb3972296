package community;

import com.dravono.apps.android.ecomondo.R;

/**
 * Menus of the join-an-event screen.
 */
public final class MenuIds {

    public static final int joinEvent = R.menu.join_event;

    private MenuIds() {
    }
}
