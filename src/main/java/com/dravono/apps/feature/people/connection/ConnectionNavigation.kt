/*
 * Provides the action from the connection request screen to slot selection; it carries no
 * arguments, so callers attach their own bundle.
 */
package com.dravono.apps.feature.people.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.feature.people.PeopleViewIds

class ConnectionNavigation {
    companion object {
        fun toConnectionRequest(): NavDirections {
            return ActionOnlyNavDirections(PeopleViewIds.action_connection_request_to_select_slot)
        }
    }
}
