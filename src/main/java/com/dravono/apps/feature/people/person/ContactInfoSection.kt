/*
 * Holds a contact's tags, note, rating, context event name, id and date, and the vCard and PDF
 * links, as the card at view type 11.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ContactInfoSection(
    val tags: List<TextTag>?,
    val note: String?,
    val contextEventName: String?,
    val contextEventId: String?,
    val contextDate: DateTimeValue?,
    val rating: Float?,
    val vCardUrl: String,
    val pdfUrl: String?
) : PersonCard() {
    override val viewType: Int = 11
}
