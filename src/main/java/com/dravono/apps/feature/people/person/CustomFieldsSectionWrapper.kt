/*
 * Wraps a custom fields section as a person card with view type 4.
 */
package com.dravono.apps.feature.people.person

import app.customfield.CustomFieldsSection

data class CustomFieldsSectionWrapper(
    val wrapped: CustomFieldsSection,
) : PersonCard() {
    override val viewType: Int = 4
}
