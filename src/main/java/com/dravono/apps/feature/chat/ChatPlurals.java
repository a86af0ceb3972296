/*
 * Plural resource ids for the time left on a form: the primary text counts days and the secondary
 * text counts hours.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Counted texts of the chat rows.
 */
public final class ChatPlurals {

    public static final int form_time_left_primary = R.plurals.chat_form_days_left;
    public static final int form_time_left_secondary = R.plurals.chat_form_hours_left;
}
