/*
 * A list entry for a section header that carries its text for sticky display.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import ui.sticky.StickyHeaderItem

data class Header(override val text: String) : ProductListItem(), StickyHeaderItem
