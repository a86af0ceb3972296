package com.dravono.apps.feature.myvisits;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts the visits screens and rows inflate.
 */
public final class MyVisitsLayouts {

    public static final int placeButton = R.layout.place_button;
    public static final int sectionHeader = R.layout.section_header;
}
