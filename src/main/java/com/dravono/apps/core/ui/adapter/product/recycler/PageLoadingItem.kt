/*
 * Single list marker for the shimmer row shown while another page loads.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

object PageLoadingItem : ProductListItem()
