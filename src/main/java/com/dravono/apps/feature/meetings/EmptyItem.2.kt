package com.dravono.apps.feature.meetings

/**
 * Single stateless list entry, so one shared instance serves every empty row.
 */
object EmptyItem : ListItem()
