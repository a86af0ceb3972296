/*
 * Flips a product's bookmark when the user is logged in and online; otherwise it returns an error
 * stream, and login is checked before network. On success the caller first receives an optimistic
 * copy with the flag inverted, then a copy whose flag comes from the server's bookmark response.
 * Unlike the exhibitor toggle, no event attendance is checked.
 */
package bravano

import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.data.SessionManager
import io.reactivex.rxjava3.core.Observable
import app.error.DefaultException as LoginRequiredException
import app.platform.AppVisibilityTracker
import app.rx.withErrorFallback as withFallback
import java.net.UnknownHostException

class ProductBookmarkToggle
constructor(
    private val stateManager: AppVisibilityTracker,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository,
) {
    fun toggle(product: Product): Observable<Product> {
        return when {
            // Filter when user not logged in
            !sessionManager.isLoggedIn() -> Observable.error(LoginRequiredException())
            // Filter when no network connection
            !stateManager.isNetworkConnected() -> Observable.error(UnknownHostException())
            else -> eventsRepository
                .toggleBookmarkProduct(productId = product.id)
                .map { data -> product.copy(isBookmarked = data.core_bookmarkProduct.isBookmarked) }
                .toObservable()
                .startWithItem(product.copy(isBookmarked = !product.isBookmarked))
                .withFallback(product)
        }
    }
}
