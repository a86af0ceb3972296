package com.dravono.apps.feature.people;

import com.dravono.apps.android.ecomondo.R;

/**
 * Icons of the contact fields that a profile shows, one a kind of field.
 */
public final class ContactFieldType {

    public static final int MOBILE = R.drawable.ic_contact_phone;
    public static final int LANDLINE = R.drawable.ic_contact_landline;
    public static final int WEBSITE = R.drawable.link_icon;
    public static final int EMAIL = R.drawable.ic_contact_email;
    public static final int LOCATION = R.drawable.ic_location;
}
