/*
 * Immutable entry for one document; only description may be null.
 */
package com.dravono.apps.core.ui.adapter.vh.document

data class Document(
        val id: String,
        val name: String,
        val url: String,
        val description: String?,
        val type: DocumentType
)
