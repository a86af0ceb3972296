package com.dravono.apps.feature.sessions.details

import bravano.ExhibitorListSection

/**
 * The bravano linked to the session.
 */
data class BravanoItem(val bravano: ExhibitorListSection) : VideoSectionBase()
