/*
 * Pages through a list of communities and turns each query result into rows that may end with
 * Footer and Loader or with a placeholder. While a page is being fetched, Divider rows serve as
 * loading markers. onNextPageStart adds them, and submitItems or onPageError strips them, so none
 * remain once a fetch ends. Setting up the state clears the list and, until a single community has
 * been launched, watches the app config and posts a navigation event when the config names one.
 * handlePendingCommunity lets the screen ask which community, if any, to open.
 */
package app.community

import androidx.lifecycle.LiveData
import app.community.items.Community
import app.community.items.Divider
import app.community.items.Footer
import app.community.items.Loader
import app.community.items.ListPlaceholder
import app.community.items.ViewItem
import util.repeat
import app.livedata.PendingLiveData
import app.pagination.CursorPaginatedListResponse
import timber.log.Timber
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class CommunityListViewModel(private val configRepository: AppConfigRepository, private val preferencesManager: PreferencesManager) :
    SimplePagingViewModel<ViewItem>() {
    companion object {
        /**
         * Each node becomes a Community, and toPagedResultBis wraps the result together with the
         * page's cursor info and totalCount.
         */
        private fun mapToPage(data: CommunityListQuery.Data): CursorPaginatedListResponse<ViewItem> {
            val totalCount = data.core_communities.totalCount
            val pageInfo = data.core_communities.pageInfo.fragments.pageInfoBis
            val items = data.core_communities.nodes
                .map { n -> Community.fromBasicCommunity(n.fragments.basicCommunity) }
                .toMutableList<ViewItem>()
            // A full first page closes the list with Footer then Loader, and an empty result gets
            // ListPlaceholder then Loader. For example, 3 of 3 nodes gives 5 items, and 0 of 0 gives
            // 2. A partial page gets no trailing items.
            if (items.size == totalCount && totalCount != 0) {
                // have reached the end of the list
                items += Footer
                items += Loader
            } else if (totalCount == 0) {
                items += ListPlaceholder
                items += Loader
            }
            return pageInfo.toPagedResultBis(items, totalCount)
        }
    }

    /**
     * Holds the app config subscription so that a repeated setup can dispose of the old one first.
     */
    private var disposable: Disposable? = null

    private val navigationEvents = PendingLiveData<NavigationEvent>()
    /**
     * Exposed read-only, so only this view model posts navigation events.
     */
    val navigation: LiveData<NavigationEvent> = navigationEvents

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ViewItem>> {
        // Each page fetched from nextCursor goes through mapToPage before it reaches the paging
        // base.
        return eventsRepository.getCommunities(nextCursor).map { d -> mapToPage(d) }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var latest = state.items
        // append loading items unless they are already shown
        if (latest.lastOrNull() !is Divider) {
            // A reload adds seven Dividers and a next page adds one; for example, three
            // communities with no reload become four items.
            val times = if (isReloading()) 7 else 1
            latest += Divider.repeat(times)
        }
        postState(state.copy(latest, isReloading()))
    }

    override fun submitItems(items: List<ViewItem>) {
        // resubmit the list without the loading items
        postState(SimplePagingState(items.filter { it !is Divider }))
    }

    override fun onItemsInserted(position: Int, count: Int) {}

    override fun onPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching communities next page!")
        val error = exceptionHandler.getErrorMessage(throwable)
        // remove the loading items from the list
        val items = state.items
            .filter { it !is Divider }
        // remove loading as we have an error now
        postState(SimplePagingState(items, false, error))
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        disposable?.dispose()
        disposable = null
        // The list is cleared before the preference check, so it empties whether or not the
        // subscription starts.
        postState(SimplePagingState(emptyList()))
        if (!preferencesManager.alreadyLaunchedSingleCommunity) {
            disposable = configRepository.appConfigObservable
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onNext = this::onNewAppConfig,
                    onError = { Timber.e(it, "Error subscribing on new app config!") }
                )
                .track()
        }
    }

    private fun onNewAppConfig(config: AppConfig) {
        val singleCommunityId = config.singleCommunityId
        if (singleCommunityId != null) {
            // The id is stored through setEventId before the event is posted.
            eventsRepository.setEventId(singleCommunityId)
            navigationEvents.post(NavigationEvent.OpenCommunity(singleCommunityId))
        }
    }

    fun handlePendingCommunity() {
        val pendingCommunity = eventsRepository.getPendingCommunityId()
        // A pending id takes priority over the stored one, and when neither exists no event is
        // posted.
        if (pendingCommunity != null) {
            navigationEvents.post(NavigationEvent.OpenPendingCommunity(pendingCommunity))
        } else {
            eventsRepository.getStoredCommunityId()?.let { storedId ->
                navigationEvents.post(NavigationEvent.OpenCommunity(storedId))
            }
        }
    }
}
