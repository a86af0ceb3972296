package bravano

import exhibitor.ExhibitorItem

/**
 * totalCount may exceed items.size; the view holder uses it to decide whether to show "see all".
 */
data class ExhibitorListSection(
    val title: String?,
    val items: List<ExhibitorItem>,
    val totalCount: Int,
)
