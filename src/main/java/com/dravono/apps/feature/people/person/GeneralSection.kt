/*
 * Carries a person screen's top card: name parts, optional job and company details, status
 * resources, action flags and meeting slots.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot

data class GeneralSection(val firstName: String,
        val lastName: String,
        val job: String?,
        val type: String?,
        val company: String?,
        val image: String?,
        val statusIcon: Int?,
        val statusText: Int?,
        val messageVisible: Boolean,
        val connectVisible: Boolean,
        override val isEditMode: Boolean = false,
        val meetingVisible: Boolean = false,
        val meetingSlots: List<Slot> = emptyList()
) : PersonCard() {

    /**
     * Joined with one space, so a blank last name leaves a trailing space.
     */
    val name: String = firstName + " " + lastName

    override val viewType: Int
        get() = 0
}
