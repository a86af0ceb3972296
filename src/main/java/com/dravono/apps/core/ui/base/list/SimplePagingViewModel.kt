package com.dravono.apps.core.ui.base.list

abstract class SimplePagingViewModel<ITEM> : BasePagingViewModel<ITEM, SimplePagingViewState<ITEM>>() {

    /**
     * The empty state posted on reset, before the first page comes in.
     */
    override val state2: SimplePagingViewState<ITEM> = SimplePagingViewState(items = emptyList())

    override fun submitItems(items: List<ITEM>) {
        // Each submission replaces the whole state, so isRefreshing and errorMessage go back to
        // their defaults.
        postState(SimplePagingViewState(items))
    }
}
