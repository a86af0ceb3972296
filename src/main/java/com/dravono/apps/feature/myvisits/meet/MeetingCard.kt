/*
 * Card name and slots; slotLimit is declared in the body, so it stays outside equals, hashCode and
 * copy.
 */
package com.dravono.apps.feature.myvisits.meet

data class MeetingCard(
    val name: String,
    val slots: List<Slot>
) {

    val slotLimit = 3
}
