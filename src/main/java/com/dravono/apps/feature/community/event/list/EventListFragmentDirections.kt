/*
 * Builds the navigation action that opens event details. actionEventDetails wraps fourteen
 * optional strings in a private NavDirections. Its action id is R.id.actionEventDetails, and its
 * argument Bundle holds one string entry per field. The event list passes only eventId and
 * eventName, so the other twelve keys are still written, each with a null value.
 */
package com.dravono.apps.feature.community.event.list

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.R

/**
 * The private constructor leaves the companion factory as the only way to build an action.
 */
class EventListFragmentDirections private constructor() {
    /**
     * As a data class it compares by value, so two actions built with the same ids are equal.
     */
    private data class ActionEventDetails(
        val eventId: String? = null,
        val eventSlug: String? = null,
        val eventName: String? = null,
        val communityId: String? = null,
        val productId: String? = null,
        val exhibitorId: String? = null,
        val sessionId: String? = null,
        val personId: String? = null,
        val productsViewId: String? = null,
        val bravanoViewId: String? = null,
        val peopleViewId: String? = null,
        val planningsViewId: String? = null,
        val categoryId: String? = null,
        val chatroomViewId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.actionEventDetails

        /**
         * Every key is put even when its value is null, so the destination finds the key present
         * with a null value rather than absent. The key names must match the destination's
         * argument names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("eventId", this.eventId)
            result.putString("eventSlug", this.eventSlug)
            result.putString("eventName", this.eventName)
            result.putString("communityId", this.communityId)
            result.putString("productId", this.productId)
            result.putString("exhibitorId", this.exhibitorId)
            result.putString("sessionId", this.sessionId)
            result.putString("personId", this.personId)
            result.putString("productsViewId", this.productsViewId)
            result.putString("bravanoViewId", this.bravanoViewId)
            result.putString("peopleViewId", this.peopleViewId)
            result.putString("planningsViewId", this.planningsViewId)
            result.putString("categoryId", this.categoryId)
            result.putString("chatroomViewId", this.chatroomViewId)
            return result
        }
    }

    companion object {
        /**
         * Every parameter defaults to null, so callers name only the ids they have, as
         * onEventClicked does with eventId and eventName.
         */
        fun actionEventDetails(
            eventId: String? = null,
            eventSlug: String? = null,
            eventName: String? = null,
            communityId: String? = null,
            productId: String? = null,
            exhibitorId: String? = null,
            sessionId: String? = null,
            personId: String? = null,
            productsViewId: String? = null,
            bravanoViewId: String? = null,
            peopleViewId: String? = null,
            planningsViewId: String? = null,
            categoryId: String? = null,
            chatroomViewId: String? = null
        ): NavDirections = ActionEventDetails(
            eventId = eventId,
            eventSlug = eventSlug,
            eventName = eventName,
            communityId = communityId,
            productId = productId,
            exhibitorId = exhibitorId,
            sessionId = sessionId,
            personId = personId,
            productsViewId = productsViewId,
            bravanoViewId = bravanoViewId,
            peopleViewId = peopleViewId,
            planningsViewId = planningsViewId,
            categoryId = categoryId,
            chatroomViewId = chatroomViewId
        )
    }
}
