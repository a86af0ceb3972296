/*
 * Chooses whether event content sections render as a list or a grid.
 */
package com.dravono.apps.feature.community.event.details

enum class EventDisplayMode {
    LIST,
    GRID
}
