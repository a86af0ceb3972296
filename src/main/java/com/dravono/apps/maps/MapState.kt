/*
 * Models the map screen as one of four states. Only the map state carries bounds, search-bar
 * visibility, floor, selection and search progress.
 */
package com.dravono.apps.maps

import com.google.android.gms.maps.model.LatLngBounds

sealed class MapState {
    object LoadingState : MapState()
    object EmptyState : MapState()
    /**
     * selectedFloor, selectionDetails and searchState start unset, so a fresh map shows no
     * selection and an idle search.
     */
    data class MapWithBoundaries(
            val viewBounds: LatLngBounds?,
            val showSearchBar: Boolean,
            val selectedFloor: Int? = null,
            val selectionDetails: SelectionDetails? = null,
            val searchState : SearchState = SearchState.Idle
    ) : MapState()

    object ErrorState : MapState()
}
