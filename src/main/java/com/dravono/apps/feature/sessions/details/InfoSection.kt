/*
 * Section holding optional info text and an optional list of custom field items.
 */
package com.dravono.apps.feature.sessions.details

import app.customfield.FieldItem

data class InfoSection(
    val info: String?,
    val customFields: List<FieldItem>?,
) : VideoSectionBase()
