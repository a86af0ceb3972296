/*
 * Builds the navigation actions that leave the people list. One opens search criteria with the
 * event id, and the other opens online people with the event and view ids. Each is a private
 * NavDirections pairing a bundle of arguments with an action id from PeopleViewIds, and callers
 * reach them only through the companion factories.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.people.PeopleViewIds

class PeopleListDirections {

    private data class ActionSearchCriteria(val eventId: String) : NavDirections {
        override fun getArguments(): Bundle {
                val __result = Bundle()
                __result.putString("eventId", this.eventId)
                return __result
            }

        override fun getActionId(): Int = PeopleViewIds.actionSearchCriteria

    }

    private data class ActionOnlinePeople(val eventId: String, val viewId: String) : NavDirections {
        override fun getArguments(): Bundle {
                val __result = Bundle()
                __result.putString("eventId", this.eventId)
                __result.putString("viewId", this.viewId)
                return __result
            }

        override fun getActionId(): Int = PeopleViewIds.actionOnlinePeople


    }

    companion object {

        /**
         * Both parameters are Strings, so swapped arguments still compile: the first always goes
         * under eventId and the second under viewId.
         */
        fun actionOnlinePeople(eventId: String, viewId: String): NavDirections = ActionOnlinePeople(eventId, viewId)

        fun actionSearchCriteria(eventId: String): NavDirections = ActionSearchCriteria(eventId)
    }
}
