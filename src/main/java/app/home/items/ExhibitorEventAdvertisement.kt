/*
 * Advertisement for an exhibitor with an image, whose identifiable id is its adId.
 */
package app.home.items

import exhibitor.Exhibitor

data class ExhibitorEventAdvertisement(
    val adId: String,
    val exhibitor: Exhibitor,
    val imageUrl: String
) : Advertisement() {
    override val id: String
        get() = adId

    companion object {
    }
}
