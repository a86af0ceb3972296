/*
 * An entry with no data; every use refers to the same single instance.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

object LoadingItem : ProductListItem()
