/*
 * Holds the chosen contact sort mode as live data. It is seeded from preferences when constructed
 * and saved to preferences before observers are told of a change. A missing or unknown stored
 * value gives NAME.
 */
package com.dravono.apps.android.ui.contacts

import app.datetime.NonNullLiveData
import com.dravono.apps.core.data.PreferencesManager

class ContactsCommunicator(private val preferenceManager: PreferencesManager) {

    val sortMode = NonNullLiveData<ContactSortMode>()

    init {
        sortMode.value = loadSortMode()
    }

    fun loadSortMode(): ContactSortMode {
        val storedValue = preferenceManager.contactsSortMode
        return storedValue?.run { ContactSortMode.parse(this) } ?: ContactSortMode.NAME
    }

    fun updateSortMode(value: ContactSortMode) {
        preferenceManager.contactsSortMode = value.name
        sortMode.value = value
    }

}
