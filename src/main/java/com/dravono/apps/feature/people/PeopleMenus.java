package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Menus of the people screens.
 */
public final class PeopleMenus {

    public static final int connection_request = R.menu.connection_request;
}
