package com.dravono.apps.core.ui.base.filter.adapter

import app.filter.ExpandState

/**
 * A single entry of a tree filter.
 */
data class TreeFilterItem(
    val id: String,
    val name: String,
    val description: String?,
    val state: CheckState,
    val level: Int,
    val expandedState: ExpandState
)
