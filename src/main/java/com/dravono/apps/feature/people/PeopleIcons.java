/*
 * Drawable ids for a delete icon and for thumbs-up and thumbs-down icons; the private constructor
 * blocks instantiation.
 */
package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Icons of the person screen.
 */
public final class PeopleIcons {

    public static final int ic_delete = R.drawable.ic_delete;
    public static final int THUMBS_UP = R.drawable.ic_thumbs_up;
    public static final int THUMBS_DOWN = R.drawable.ic_thumbs_down;

    private PeopleIcons() {
    }
}
