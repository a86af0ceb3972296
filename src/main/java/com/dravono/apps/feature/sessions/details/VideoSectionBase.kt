package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.Identifiable

/**
 * Sealed, so every section type lives in this package; the id is the runtime class name, so two
 * sections of the same type share an id.
 */
sealed class VideoSectionBase : Identifiable {
    // Each section type is identified by its class name.
    override val id: String
        get() = javaClass.name
}
