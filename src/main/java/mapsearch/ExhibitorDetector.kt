package mapsearch

/**
 * A map location stands for an exhibitor when it carries an external id, the exhibitor's id.
 */
class ExhibitorDetector {

    fun isExhibitor(externalId: String?): Boolean = !externalId.isNullOrBlank()
}
