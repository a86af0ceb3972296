/*
 * Presents a Program as a ScheduleItem, taking its id, begin time and end time unchanged.
 */
package com.dravono.apps.feature.myvisits.schedule

import app.program.Program
import com.dravono.apps.core.ui.base.Identifiable

internal data class ProgramWrapper(val program: Program) : ScheduleItem(), Identifiable {
    override val id = program.id
    override val startTime = program.beginsAt
    override val endTime = program.endsAt
}
