/*
 * Paging view model whose state holds only the items; each merged list is posted as a new state.
 */
package com.dravono.apps.core.ui.base.list

abstract class SimplePagingViewModel<ITEM> : BasePagingViewModel<ITEM, SimplePagingState<ITEM>>() {

    override val initialState: SimplePagingState<ITEM> = SimplePagingState(items = emptyList())

    override fun submitItems(items: List<ITEM>) {
        postState(SimplePagingState(items))
    }
}
