/*
 * Holds a person's biography and custom fields as the about-me card, view type 3, with its
 * edit-mode flag.
 */
package com.dravono.apps.feature.people.person

import app.customfield.FieldItem

data class AboutMeSection(
    val biography: String?,
    val customFields: List<FieldItem>?,
    override val isEditMode: Boolean
) : PersonCard() {
    override val viewType: Int = 3
}
