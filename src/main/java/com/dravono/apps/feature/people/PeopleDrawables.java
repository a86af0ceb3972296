/*
 * Icons for the three sort choices; they pair with the sortByCreatedAt, sortByName and sortDefault
 * strings in PeopleConstants.
 */
package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Icons of the people screens.
 */
public final class PeopleDrawables {

    public static final int icSortCreatedAt = R.drawable.ic_sort_created_at;
    public static final int icSortDefault = R.drawable.ic_sort_default;
    public static final int icSortName = R.drawable.ic_sort_name;
}
