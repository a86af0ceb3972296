package bravano

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.data.SessionManager
import ed.o
import app.error.LoginRequiredException
import app.platform.AppVisibilityTracker
import rx.withFallback
import java.net.UnknownHostException

class ProductBookmarkToggle
constructor(
    private val stateManager: AppVisibilityTracker,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository,
) {
    // Checks login before network, so an offline, logged-out user gets LoginRequiredException.
    fun toggle(product: Product): o<Product> {
        return when {
            // Filter when user not logged in
            !sessionManager.isLoggedIn() -> o.E(LoginRequiredException())
            // Filter when no network connection
            !stateManager.isNetworkConnected() -> o.E(UnknownHostException())
            else -> eventsRepository
                .toggleBookmarkProduct(productId = product.id)
                .v { data -> product.copy(isBookmarked = data.core_bookmarkProduct.isBookmarked) }
                .I()
                .k0(product.copy(isBookmarked = !product.isBookmarked))
                .withFallback(product)
        }
    }
}
