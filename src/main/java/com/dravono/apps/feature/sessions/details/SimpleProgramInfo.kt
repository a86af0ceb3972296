package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.io.Serializable
import uf.t_2

/**
 * Compact program details; Serializable so it can be passed where Java serialization is required.
 */
data class SimpleProgramInfo(
    val id: String,
    val title: String,
    val isBookmarked: Boolean,
    val startsAt: t_2,
    val endsAt: t_2,
    val format: ProgramFormat,
) : Serializable
