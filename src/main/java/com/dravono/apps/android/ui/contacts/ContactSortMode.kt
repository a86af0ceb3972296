/*
 * Lists the four orderings of the contact list, builds the matching grouper for each one, and
 * turns a stored string back into a mode.
 */
package com.dravono.apps.android.ui.contacts

import app.contacts.grouping.CompanyGrouper
import app.contacts.grouping.ContactGrouper
import app.contacts.grouping.DateGrouper
import app.contacts.grouping.LastNameGrouper
import app.contacts.grouping.NameGrouper

enum class ContactSortMode {
    NAME, LAST_NAME, COMPANY, DATE;


    /**
     * Each read creates a new grouper, because the getter runs the when again every time.
     */
    val grouper: ContactGrouper<*> get() = when (this) {
        NAME -> NameGrouper()
        LAST_NAME -> LastNameGrouper()
        COMPANY -> CompanyGrouper()
        DATE -> DateGrouper()
    }

    companion object {

        /**
         * valueOf is case-sensitive, so any string that is not an exact constant name, such as
         * "name", gives NAME instead of an exception.
         */
        fun parse(value: String): ContactSortMode {
            return try {
                valueOf(value)
            } catch (e: Exception) {
                NAME
            }
        }

    }
}
