package com.dravono.apps.maps

/**
 * Only Results carries data; Idle, Loading and Empty are singletons.
 */
sealed class SearchState {
    data class Results(val results: List<SearchLocation>) : SearchState()
    object Idle : SearchState()
    object Loading : SearchState()
    object Empty : SearchState()
}
