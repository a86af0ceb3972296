package com.dravono.apps.feature.community.event.details

/**
 * Chooses how SectionsViewHolder lays out event links: LIST is one column, GRID is two.
 */
enum class EventDisplayMode {
  LIST,
  GRID,
}
