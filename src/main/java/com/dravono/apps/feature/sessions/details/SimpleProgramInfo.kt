/*
 * Holds an immutable summary of one program: id, title, bookmark state, time span and format. It
 * implements Serializable so it can go where Java serialization is needed.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class SimpleProgramInfo(
    val id: String,
    val title: String,
    val isBookmarked: Boolean,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val format: ProgramFormat,
) : Serializable
