/*
 * Describes the connection-request card at view type 0, the lowest of the view types here, so both
 * view-type comparators sort it first.
 */
package com.dravono.apps.feature.people.person

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.model.ConnectionDirection
import com.dravono.apps.feature.people.PeopleConstants

data class ConnectionRequestSection(
    val requestId: String?,
    @StringRes
    val title: Int = PeopleConstants.CONNECTION_REQUEST_TITLE,
    val status: ConnectionDirection? = ConnectionDirection.CONFIRMED,
    val message: String?,
    val isLoading: Boolean = false,
) : PersonCard() {

    override val viewType: Int = 0

    /**
     * The id is the title resource id as text, so two requests with the same title share one id.
     */
    override val id: String
        get() = title.toString()
}
