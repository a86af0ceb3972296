package app.sections

import com.dravono.apps.core.ui.adapter.product.recycler.Product

/**
 * An exhibitor's advertisement: an image that opens a web page or one of its products.
 */
sealed class Advertisement {
    abstract val id: String
    abstract val imageUrl: String?
}

data class RedirectAdvertisement(override val id: String, override val imageUrl: String?, val redirectUrl: String) : Advertisement()

data class ProductAdvertisement(override val id: String, override val imageUrl: String?, val product: Product) : Advertisement()
