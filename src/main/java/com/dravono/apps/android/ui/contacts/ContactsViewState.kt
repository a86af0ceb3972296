/*
 * Holds what the contacts screen shows: the items, the loading and reorder flags, a message, the
 * export URL, the offline scan count and the error text.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.ui.base.ViewState
import app.contacts.ListItem

data class ContactsViewState(
    val items: List<ListItem>,
    val reordered: Boolean = false,
    val isLoading: Boolean = false,
    val message: Int? = null,
    val contactUrl: String? = null,
    val offlineScansCount: Int = 0,
    override val errorMessage: String? = null,
) : ViewState
