/*
 * Decides which section rows the community details list shows. Each builder returns null when its
 * section should be left out, and the notice row depends on the config's white-label flag.
 */
package com.dravono.apps.feature.community.details

import app.community.items.EventGroup
import app.community.items.Header
import app.community.items.Placeholder
import app.community.items.SectionItem
import app.community.items.Spacer
import config.Config

class CommunitySections(
    private val config: Config,
) {

    /**
     * listOfNotNull drops a null notice section, so a white-label config yields only the
     * placeholder row.
     */
    fun buildSections(): List<SectionItem> = listOfNotNull(
        Placeholder,
        createNoticeSection()
    )

    fun createEmptyState(events: List<EventGroup>): Placeholder? =
        if (events.isEmpty()) Placeholder else null

    fun createHeaderSection(
        upcomingEventGroup: EventGroup?,
        pastEventGroup: EventGroup?
    ): Spacer? =
        if (upcomingEventGroup?.events.isNullOrEmpty() && pastEventGroup?.events.isNullOrEmpty()) {
            null
        } else {
            Spacer
        }

    fun createNoticeSection() = when(config.isWhiteLabel) {
        true -> null
        false -> Header
    }
}
