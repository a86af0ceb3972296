/*
 * Layout resource ids that the people screens and rows inflate, listed alphabetically by field
 * name.
 */
package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts the people screens and rows inflate.
 */
public final class PeopleLayouts {

    public static final int buttonsList = R.layout.buttons_list;
    public static final int contactForm = R.layout.contact_form;
    public static final int expandable_list = R.layout.expandable_list;
    public static final int fragmentSortType = R.layout.fragment_sort_type;
    public static final int itemSortType = R.layout.item_sort_type;
    /**
     * This is the layout resource named list, a different resource from the view id
     * MyVisitsIds.list although both are called list.
     */
    public static final int list = R.layout.list;
    public static final int profileDetail = R.layout.profile_detail;
    public static final int profileEdit = R.layout.profile_edit;
    public static final int scrollableContent = R.layout.scrollable_content;
    public static final int searchBar = R.layout.search_bar;
    public static final int searchResults = R.layout.search_results;
    public static final int swapEditForm = R.layout.swap_edit_form;
}
