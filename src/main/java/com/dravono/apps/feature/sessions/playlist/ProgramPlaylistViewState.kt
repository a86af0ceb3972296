/*
 * Immutable snapshot of the playlist screen, which the presenter replaces or copies after each
 * load, bookmark change or error.
 */
package com.dravono.apps.feature.sessions.playlist

import com.dravono.apps.core.ui.base.ViewState
import app.program.Program

/**
 * session is null while loading and when the loaded playlist is empty.
 */
data class ProgramPlaylistViewState(
        val session: Program?,
        val playlist: List<Program>,
        val isLoading: Boolean = false,
        val isEmpty: Boolean = false,
        override val errorMessage: String? = null
) : ViewState
