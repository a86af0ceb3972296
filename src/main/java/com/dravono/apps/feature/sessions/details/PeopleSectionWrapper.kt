/*
 * Wraps a people card as a section; the id falls back to the base id when the identifier is null.
 */
package com.dravono.apps.feature.sessions.details

import app.people.PeopleCard

data class PeopleSectionWrapper(
    val wrapped: PeopleCard
) : VideoSectionBase() {

    override val id: String = wrapped.identifier ?: super.id

}
