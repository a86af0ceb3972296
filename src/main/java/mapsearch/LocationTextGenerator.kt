package mapsearch

/**
 * The second line of a map location: its floor name and its type, whichever it has.
 */
class LocationTextGenerator {

    fun generate(floorName: String?, type: String?): String? =
        listOfNotNull(floorName, type).filter { it.isNotBlank() }.joinToString(" · ").ifEmpty { null }
}
