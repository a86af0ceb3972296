/*
 * Records a document opening by event and document id, typed document_open.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class DocumentOpenEvent(
    val eventId: String,
    val documentId: String,
) : TrackingEvent {
    override val type = "document_open"
}
