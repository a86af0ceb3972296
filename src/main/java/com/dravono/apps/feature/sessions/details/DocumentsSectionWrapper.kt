/*
 * Wraps a DocumentsSection so it can appear as a VideoSectionBase item.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSection

data class DocumentsSectionWrapper(val wrapped: DocumentsSection) : VideoSectionBase()
