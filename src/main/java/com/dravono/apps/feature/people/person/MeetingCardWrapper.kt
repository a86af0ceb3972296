/*
 * Adapts a MeetingCard into the person card list as view type 2.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.MeetingCard

data class MeetingCardWrapper(val wrapped: MeetingCard) : PersonCard() {

    /**
     * Uses the wrapped card's name as the id.
     */
    override val id: String
        get() = wrapped.name

    override val viewType: Int
        get() = 2
}
