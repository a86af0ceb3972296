package com.dravono.apps.feature.sessions.details

import app.program.ProgramCard

/**
 * A card of sessions linked to, or similar to, the session.
 */
data class PlanningsItem(val planning: ProgramCard) : VideoSectionBase()
