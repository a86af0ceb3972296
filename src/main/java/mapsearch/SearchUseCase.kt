/*
 * Runs a location search through the repository and maps every returned location to a
 * SearchLocation row.
 */
package mapsearch

import com.dravono.apps.maps.QuadaRixRepository
import com.dravono.apps.maps.SearchLocation
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Single

/**
 * Searches the map's locations and turns each into a result row.
 */
class SearchUseCase(
    private val quadaRixRepository: QuadaRixRepository,
    private val locationTextGenerator: LocationTextGenerator
) {

    /**
     * Row order and count follow the repository's list. The subtitle is the floor name and type
     * joined by LocationTextGenerator, and it is null when both are blank.
     */
    fun search(query: String, numberOfResults: Int, bounds: LatLngBounds?): Single<List<SearchLocation>> =
        quadaRixRepository.searchLocations(query, numberOfResults, bounds).map { locations ->
            locations.map { SearchLocation(it.id, it.name, locationTextGenerator.generate(it.floorName, it.type)) }
        }
}
