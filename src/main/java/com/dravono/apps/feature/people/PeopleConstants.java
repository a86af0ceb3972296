package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Strings of the people screens.
 */
public final class PeopleConstants {

    public static final int CONNECTION_REQUEST_TITLE = R.string.connection_request_title;
    public static final int about_me = R.string.about_me;
    public static final int personal_description = R.string.personal_description;
    public static final int sortByCreatedAt = R.string.sort_by_created_at;
    public static final int sortByName = R.string.sort_by_name;
    public static final int sortDefault = R.string.sort_default;
}
