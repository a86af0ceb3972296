/*
 * Singleton spacer card; Int.MAX_VALUE keeps its view type apart from the other cards.
 */
package com.dravono.apps.feature.people.person

object SpacerCard: PersonCard() {
    override val viewType: Int
        get() = Int.MAX_VALUE
}
