/*
 * Colour resource ids for the people screens; accent and TAG_COLOR point at people_accent and
 * people_tag, not at resources of the same name.
 */
package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the people screens.
 */
public final class PeopleColors {

    public static final int status_confirmed = R.color.status_confirmed;
    public static final int status_sent = R.color.status_sent;
    public static final int accent = R.color.people_accent;
    public static final int delete_tint = R.color.delete_tint;
    public static final int TAG_COLOR = R.color.people_tag;

}
