/*
 * Advertisement with an image and a redirect URL, whose public id reads the private adId.
 */
package app.home.items

data class RedirectUrlEventAdvertisement(
    private val adId: String,
    val imageUrl: String,
    val redirectUrl: String
): Advertisement() {
    override val id: String
        get() = adId
}
