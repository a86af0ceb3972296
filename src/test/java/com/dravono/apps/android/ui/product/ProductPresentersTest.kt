/*
 * Checks ProductPresenter, ProductListViewModel and RecommendedProductListPresenter against
 * LocalCore's local GraphQL server under Robolectric. Each test sets core.answers, which the
 * server matches to a request by substring of its body, with the first match winning. It then
 * builds the presenter with a helper, calls onEventJoined and polls state through core.waitFor,
 * which idles the main looper between checks. The JSON bodies come from string templates (product,
 * productView, basicProduct, exhibitor), so each test varies only the fields it needs. The core
 * and the tracking database are closed after every test.
 */
package com.dravono.apps.android.ui.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import app.dateformat.DateFormatter
import app.errors.ErrorMessageMapper
import app.platform.AppVisibilityTracker
import bravano.ExhibitorBookmarkToggle
import bravano.ProductBookmarkToggle
import com.dravono.apps.android.ui.product.list.ProductListViewModel
import com.dravono.apps.android.ui.product.list.RecommendedProductListPresenter
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryList
import com.dravono.apps.core.ui.adapter.product.recycler.Header
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import okhttp3.OkHttpClient
import theme.ColoringManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackingapi.EventApi
import util.ProtoDefaults

/** The rules of a product's screen (its sections, its bookmark), of a product view's list and of the recommended products. */
@RunWith(RobolectricTestRunner::class)
class ProductPresentersTest {

    /**
     * A new LocalCore per test; its server, in-memory stores and repositories serve every
     * presenter the test builds.
     */
    private val core = LocalCore()
    /**
     * Main-thread queries are allowed because core.schedulers are trampolines, which run work on
     * the calling thread, and Room otherwise refuses queries on the main thread.
     */
    private val trackingDb = Room.inMemoryDatabaseBuilder(core.context, TrackingDatabase::class.java).allowMainThreadQueries().build()
    private val tracker = EventTracker(TrackingClient(trackingDb, EventApi(OkHttpClient(), core.config.trackingApiUrl), core.schedulers), core.gson)
    private val visibility = AppVisibilityTracker(core.context)
    /**
     * Shared by productPresenter and productList, which both take it in their constructors.
     */
    private val productToggle = ProductBookmarkToggle(visibility, core.sessionManager, core.events)

    @After
    fun close() {
        core.close()
        trackingDb.close()
    }

    /**
     * Builds the presenter for product pr1 in event e1; nothing is checked until a test calls
     * onEventJoined.
     */
    private fun productPresenter() = ProductPresenter(
        ProductSectionMapper(core.context, DateFormatter(ProtoDefaults(), core.context)), visibility, core.preferences, tracker,
        ExhibitorBookmarkToggle(visibility, core.sessionManager, core.events), productToggle
    ).apply {
        // The trampoline schedulers run work on the subscribing thread. Answers still arrive on
        // the HTTP client's threads, so tests poll with core.waitFor.
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
        initialize(Product("pr1", "Heat pump", null, null, false, null, null), "e1")
    }

    @Test
    fun `a product shows its summary, its first four exhibitors with more to see and five similar products, and a bookmark tap is sent`() {
        // Six exhibitors and seven similar products are served so the limits show: four exhibitors
        // with see-more set, and five similar products.
        core.answers = listOf(
            "ProductQuery" to product("\"Efficient\"", null, (1..6).joinToString { exhibitor(it) }, (1..7).joinToString { basicProduct(it) }),
            "ToggleBookmarkProduct" to """{"data":{"Core_bookmarkProduct":{"__typename":"Core_Product","id":"pr1","isBookmarked":true}}}"""
        )
        val presenter = productPresenter()
        presenter.onEventJoined()
        // Four items are expected, destructured below in this order: summary, info, exhibitors,
        // similar products.
        core.waitFor("the product") { presenter.state.items.size == 4 }

        val (summary, info, exhibitors, similar) = presenter.state.items
        // without its own image, the first of its media is the main one, the rest follow
        assertEquals(SummaryItem("Heat pump", "Pumps", false, "m1", listOf("m2")), summary)
        assertEquals("Efficient", (info as InfoItem).description)
        assertEquals(4, (exhibitors as LinkedBravanoItem).section.bravano.size)
        assertTrue(exhibitors.section.shouldDisplaySeeMore)
        // s1 to s5, in order, out of the seven served: the first five are kept.
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5"), (similar as SimilarProductsItem).section.products.map { it.id })

        presenter.toggleBookmark()
        // First waits for the mutation to reach the server, then for the summary to take the
        // isBookmarked true that its answer gives.
        core.waitFor("the bookmark") { core.requests.any { it.contains("ToggleBookmarkProduct") } }
        core.waitFor("the bookmarked header") { (presenter.state.items.first() as SummaryItem).isBookmarked }
    }

    @Test
    fun `a product with no description, exhibitors or similar products shows its summary alone, with its own image`() {
        // Null description, imageUrl main, and empty exhibitor and similar-product arrays.
        core.answers = listOf("ProductQuery" to product("null", "\"main\"", "", ""))
        val presenter = productPresenter()
        presenter.onEventJoined()
        // The wait ends once no EmptyItem is left in the state.
        core.waitFor("the product") { presenter.state.items.none { it is EmptyItem } }

        // Only the summary is left. With an imageUrl of its own, main is the main image and only
        // m2 follows; m1 is not listed.
        assertEquals(listOf(SummaryItem("Heat pump", "Pumps", false, "main", listOf("m2"))), presenter.state.items)
    }

    @Test
    fun `a product follows bookmarks changed elsewhere across a refresh, and lets go of them once its screen is closed`() {
        // Builds the mutation answer for s1 with the given bookmark state.
        val toggled = { on: Boolean -> "ToggleBookmarkProduct" to """{"data":{"Core_bookmarkProduct":{"__typename":"Core_Product","id":"s1","isBookmarked":$on}}}""" }
        // One similar product, s1, not bookmarked; the toggle answer waits for the later request.
        core.answers = listOf("ProductQuery" to product("null", null, "", basicProduct(1)), toggled(true))
        val presenter = productPresenter()
        // The ViewModelStore stands for the screen: clearing it clears the presenter and calls its
        // onCleared, as closing the screen would.
        val screen = ViewModelStore()
        // The factory returns the presenter already built, so the store holds that very instance.
        ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = presenter as T
        })[ProductPresenter::class.java]
        // Reads the one similar product; single() throws if the section has none or more than one.
        val similar = { presenter.state.items.filterIsInstance<SimilarProductsItem>().single().section.products.single() }
        presenter.onEventJoined()
        core.waitFor("the product") { presenter.state.items.any { it is SimilarProductsItem } }
        // a refresh: the product comes from the cache first, then with the description that the service now gives
        core.answers = listOf("ProductQuery" to product("\"Efficient\"", null, "", basicProduct(1)), toggled(true))
        presenter.onEventJoined()
        core.waitFor("the refreshed product") { presenter.state.items.any { it is InfoItem } }
        // blockingGet sends the toggle and waits for its answer; the similar product then shows as
        // bookmarked without a reload.
        core.events.toggleProductBookmark("s1").blockingGet()
        assertTrue(similar().isBookmarked)

        // After clear, the toggle is answered with false, yet s1 stays bookmarked, which shows the
        // presenter no longer follows changes.
        screen.clear()
        core.answers = listOf(toggled(false))
        core.events.toggleProductBookmark("s1").blockingGet()
        assertTrue(similar().isBookmarked)
    }

    /**
     * Builds the list for event e1, view v1 and category c0; ColoringManager gets its own
     * AppConfigRepository on the core's client.
     */
    private fun productList() = ProductListViewModel(core.context.resources,
        ColoringManager(core.context, AppConfigRepository(core.preferences, core.client, core.schedulers), core.preferences), productToggle, tracker).apply {
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
        // c0 is the category that the tests look for in the view query's body.
        setup("e1", "v1", "c0", FilterCommunicator())
    }

    @Test
    fun `a product view of fifty products or more shows its subcategories, its recommended row and a headline above its products`() {
        // totalCount 60 is fifty or more, which brings the subcategories, the recommended row and
        // the headline.
        core.answers = listOf("ProductViewQuery" to productView(totalCount = 60))
        val list = productList()
        list.onEventJoined()
        core.waitFor("the products") { list.state.items.any { it is Product } }

        // Expected order: categories at 0, recommended row r1 at 1, Header All at 2, then the two
        // products.
        val items = list.state.items
        assertEquals(listOf("Pumps"), (items[0] as CategoryList).categories.map { it.name })
        assertEquals(listOf("r1"), (items[1] as HorizontalProductList).products.map { it.id })
        assertEquals(Header("All"), items[2])
        assertEquals(listOf("s1", "s2"), items.drop(3).map { (it as Product).id })
        // The view query's body carries the category c0 given to setup.
        assertTrue(core.requests.any { "ProductViewQuery" in it && "\"c0\"" in it })
    }

    @Test
    fun `a product view of fewer than fifty products, without subcategories, lists its products with no headline`() {
        // totalCount 2 and an empty categories array.
        core.answers = listOf("ProductViewQuery" to productView(totalCount = 2, categories = ""))
        val list = productList()
        list.onEventJoined()
        core.waitFor("the products") { list.state.items.any { it is Product } }

        // The cast throws on any non-Product item, so this also proves that no category list, row
        // or headline is present.
        assertEquals(listOf("s1", "s2"), list.state.items.map { (it as Product).id })
    }

    @Test
    fun `recommended products load for the view's category, and a bookmark changed elsewhere shows on the listed one`() {
        // Two recommended nodes, s1 and s2; the toggle answer bookmarks s2.
        core.answers = listOf(
            "ProductRecommendationsQuery" to """{"data":{"list":{"__typename":"Core_EventProductListView","viewMode":"LIST",
                "eventProducts":{"__typename":"Core_EventProducts","filters":[],"recommended":{"__typename":"Core_ProductsConnection",
                "nodes":[${basicProduct(1)},${basicProduct(2)}],"totalCount":2,"pageInfo":$PAGE}}}}}""",
            "ToggleBookmarkProduct" to """{"data":{"Core_bookmarkProduct":{"__typename":"Core_Product","id":"s2","isBookmarked":true}}}"""
        )
        val presenter = RecommendedProductListPresenter(productToggle).apply {
            initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
            // View v1 and category c0; the latest request is then checked for c0.
            setViewId("v1", "c0")
        }
        presenter.onEventJoined()
        core.waitFor("the products") { presenter.state.items.size == 2 && presenter.state.items.all { it is Product } }
        assertTrue(core.requests.last().contains("\"c0\""))

        // Not blocking: the change reaches the presenter through the shared events repository, so
        // the test polls for it.
        core.events.toggleProductBookmark("s2").subscribe()
        core.waitFor("the bookmark") { (presenter.state.items[1] as Product).isBookmarked }
        // s1 at index 0 stays unbookmarked, so only the toggled id changes.
        assertEquals(false, (presenter.state.items[0] as Product).isBookmarked)
    }

    /**
     * description and imageUrl are inserted as raw JSON, so callers pass quoted strings or null.
     * exhibitors and similar are comma-joined objects placed inside arrays.
     */
    private fun product(description: String, imageUrl: String?, exhibitors: String, similar: String) =
        """{"data":{"product":{"__typename":"Core_Product","id":"pr1","name":"Heat pump","description":$description,
            "category":{"__typename":"Core_ProductCategory","name":"Pumps"},"isBookmarked":false,"media":["m1","m2"],
            "imageUrl":$imageUrl,"fields":[],"bravano":[$exhibitors],"similarProducts":[$similar]}}}"""

    /**
     * categories defaults to the single Pumps subcategory; the recommended node is s1 with its id
     * and name changed to r1.
     */
    private fun productView(totalCount: Int, categories: String = CATEGORY) =
        """{"data":{"list":{"__typename":"Core_EventProductListView","backgroundImageUrl":null,"color":null,"iconUrl":null,"id":"v1",
            "name":"Products","viewMode":"LIST","category":null,"eventProducts":{"__typename":"Core_EventProducts",
            "products":{"__typename":"Core_ProductsConnection","nodes":[${basicProduct(1)},${basicProduct(2)}],"totalCount":$totalCount,"pageInfo":$PAGE},
            "recommended":{"__typename":"Core_ProductsConnection","nodes":[${basicProduct(1).replace("s1", "r1")}],"totalCount":1,"pageInfo":$PAGE},
            "filters":[],"subcategories":{"__typename":"Core_ProductSubcategories","categories":[$categories],"totalCount":1}}}}}"""

    /**
     * Gives id sN and name Similar N for n; also used for the recommendations and the product
     * view.
     */
    private fun basicProduct(n: Int) = """{"__typename":"Core_Product","id":"s$n","name":"Similar $n","imageUrl":null,"description":null,
        "isBookmarked":false,"bravano":[],"category":null}"""

    /**
     * Gives exhibitor xN, each one in event e1.
     */
    private fun exhibitor(n: Int) = """{"__typename":"Core_Exhibitor","id":"x$n","name":"Booth $n","description":null,"logoUrl":null,
        "booth":null,"type":null,"isBookmarked":false,"groupBy":null,"event":{"__typename":"Core_Event","id":"e1","title":"Expo",
        "beginsAt":"2030-05-01T09:00:00+02:00","bannerUrl":null,"endsAt":"2030-05-03T18:00:00+02:00","type":"PHYSICAL","timezone":null,
        "contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":false,"ticketUrl":null,
        "community":{"__typename":"Core_Community","id":"c1"}}}"""

    private companion object {
        /**
         * A single page: hasNextPage and hasPreviousPage are both false.
         */
        const val PAGE = """{"__typename":"Core_PageInfo","startCursor":"a","endCursor":"b","hasNextPage":false,"hasPreviousPage":false}"""
        const val CATEGORY = """{"__typename":"Core_ProductSubcategory","recursiveProductCount":3,"productCount":3,
            "category":{"__typename":"Core_ProductCategory","id":"c1","name":"Pumps","color":null,"imageUrl":null}}"""
    }
}
