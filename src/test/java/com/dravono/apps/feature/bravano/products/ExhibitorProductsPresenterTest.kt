/*
 * Checks that the exhibitor products presenter pages through a category's products and asks for
 * the category or root category it was set up with. It is built over the core's resources and a
 * ProductBookmarkToggle, then initialized with the core's services. Each test answers the products
 * query with canned pages, calls setup and onEventJoined, and polls the listed product ids. The
 * first test also loads a second page reached through the first page's cursor. The inline task
 * executor is set in init and removed in close().
 */
package com.dravono.apps.feature.bravano.products

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.errors.ErrorMessageMapper
import app.platform.AppVisibilityTracker
import bravano.ProductBookmarkToggle
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExhibitorProductsPresenterTest {

    private val core = LocalCore()
    private val presenter = ExhibitorProductsPresenter(core.context.resources,
        ProductBookmarkToggle(AppVisibilityTracker(core.context), core.sessionManager, core.events)).apply {
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers)
    }

    init {
        // The core client answers on its own threads: the states they post count as posted on the
        // main thread here
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun close() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        core.close()
    }

    /**
     * Each id becomes a Core_Product with that id as its name. [cursor] is the endCursor and
     * [hasNext] says whether another page follows; totalCount is always 3, and categories has no
     * subcategories.
     */
    private fun page(cursor: String, hasNext: Boolean, vararg ids: String) =
        """{"data":{"products":{"__typename":"Core_ProductsConnection","nodes":[${ids.joinToString(",") { """{"__typename":"Core_Product",
        "id":"$it","name":"$it","imageUrl":null,"description":null,"isBookmarked":false,"bravano":[],"category":null}""" }}],
        "pageInfo":{"__typename":"Core_PageInfo","startCursor":null,"endCursor":"$cursor","hasNextPage":$hasNext,"hasPreviousPage":false},
        "totalCount":3},"categories":{"__typename":"Core_ProductCategory","subcategories":[]}}}"""

    /**
     * Only Product rows count, so any other kind of row is left out of the ids.
     */
    private fun shown() = presenter.state.items.filterIsInstance<Product>().map { it.id }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun `a category's pages of products are listed once each, in the category asked for`() {
        // the second page answers the request that starts after the first page's cursor
        core.answers = listOf(""""after":"c1"""" to page("c2", false, "p2", "p3"), "ExhibitorProductsWithCategoryQuery" to page("c1", true, "p1", "p2"))
        // The category "cat1" is passed third, with no root category in second place.
        presenter.setup("x1", null, "cat1", "e1")
        presenter.onEventJoined()
        // The first page ends on cursor "c1" with hasNextPage true, so a next page can be asked
        // for.
        waitFor { shown() == listOf("p1", "p2") }
        // The next request goes out after cursor "c1", which the first answer's key matches.
        presenter.loadNextPage()
        waitFor { shown().size == 3 }
        // p2 is in both pages but is expected once, between p1 and p3.
        assertEquals(listOf("p1", "p2", "p3"), shown())
        // The last request still carries the category that setup was given.
        assertTrue(core.requests.last().contains(""""categoryId":"cat1""""))
    }

    @Test
    fun `a root category's products are asked for under that root category`() {
        core.answers = listOf("ExhibitorProductsWithCategoryQuery" to page("c1", false, "p1"))
        // Here the root category "root1" takes the second place and the category is null.
        presenter.setup("x1", "root1", null, "e1")
        presenter.onEventJoined()
        waitFor { shown() == listOf("p1") }
        // The root category goes out as a one-element rootCategoryIds list.
        assertTrue(core.requests.any { it.contains(""""rootCategoryIds":["root1"]""") })
    }
}
