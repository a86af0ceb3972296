/*
 * Wraps a people card as the common-connections card, view type 9.
 */
package com.dravono.apps.feature.people.person

import app.people.PeopleCard

data class CommonConnectionsSection(
    val wrapped: PeopleCard
) : PersonCard() {
    override val viewType: Int = 9
}
