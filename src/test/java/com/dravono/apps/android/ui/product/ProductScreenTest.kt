/*
 * Runs the product screens end to end under Robolectric, with ScreenApp started on LocalCore's
 * server. The test opens ProductsActivity, waits for the second product's row and clicks it. It
 * then builds ProductCarouselActivity from the intent the list started and waits for the product's
 * description. Next it checks that exactly one product_show event was tracked and clicks the main
 * image to reach ImageCarouselFragment's pager. findText looks only at shown TextViews.
 */
package com.dravono.apps.android.ui.product

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ScreenApp
import com.dravono.apps.android.ui.product.list.ProductsActivity
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment
import com.dravono.apps.screens.ScreenTests
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenApp::class)
class ProductScreenTest {

    /**
     * Created with the test instance; app.start(core) hands it to the application.
     */
    private val core = LocalCore()
    private val app = RuntimeEnvironment.getApplication() as ScreenApp

    @After
    fun close() = core.close()

    @Test
    fun `a category's products are listed as loaded, and a tapped one opens in the carousel showing the product, its view tracked once, and its picture opens in the image carousel`() {
        app.start(core)
        // The list holds pr1 Heat pump and pr2 Solar pump. Only a pr1 body answers ProductQuery,
        // and answers match by substring, so any product request gets it. ProductViewQuery does
        // not contain ProductQuery, so the two keys never clash.
        core.answers = listOf(
            "ProductViewQuery" to """{"data":{"list":{"__typename":"Core_EventProductListView","backgroundImageUrl":null,"color":null,
                "iconUrl":null,"id":"v1","name":"Products","viewMode":"LIST","category":null,"eventProducts":{"__typename":"Core_EventProducts",
                "products":{"__typename":"Core_ProductsConnection","nodes":[$PRODUCT,${PRODUCT.replace("pr1", "pr2").replace("Heat pump", "Solar pump")}],"totalCount":2,"pageInfo":$PAGE},
                "recommended":{"__typename":"Core_ProductsConnection","nodes":[],"totalCount":0,"pageInfo":$PAGE},
                "filters":[],"subcategories":{"__typename":"Core_ProductSubcategories","categories":[],"totalCount":0}}}}}""",
            "ProductQuery" to """{"data":{"product":{"__typename":"Core_Product","id":"pr1","name":"Heat pump","description":"Efficient pumping",
                "category":{"__typename":"Core_ProductCategory","name":"Pumps"},"isBookmarked":false,"media":[],"imageUrl":"http://localhost/pump.png",
                "fields":[],"bravano":[],"similarProducts":[]}}}"""
        )

        // View v1, category c0, event e1, title Pumps and a colour.
        val list = Robolectric.buildActivity(ProductsActivity::class.java,
            ProductsActivity.newIntent(app, "v1", "c0", "e1", "Pumps", Color.BLUE)).setup().get()
        // the second row
        val name = { list.window.decorView.findText("Solar pump") }
        // Rows load asynchronously, so the name is polled until it is shown.
        app.waitFor { name() != null }
        // Climbs from the TextView to the ancestor whose parent is the RecyclerView, which is the
        // row itself, and clicks that.
        generateSequence(name() as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

        // The carousel is built from the intent that the list started, read from its shadow.
        val carousel = Robolectric.buildActivity(ProductCarouselActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The page shows pr1's description, the only product answer served, while tracking records
        // pr2, the id that was tapped.
        app.waitFor { carousel.window.decorView.findText("Efficient pumping") != null }
        // Exactly one product_show event, carrying product_id pr2.
        assertEquals(listOf("pr2"), ScreenTests.tracked().filter { "product_show" in it }.map { JSONObject(it).getString("product_id") })

        // isShown keeps only the main image that is visible, skipping hidden copies.
        ScreenTests.views(carousel.window.decorView).first { it.id == R.id.mainImageView && it.isShown }.performClick()
        val pictures = ScreenTests.waitFor { ScreenTests.fragments(carousel).firstOrNull { it is ImageCarouselFragment }?.view?.findViewById<ViewPager2>(R.id.viewPager) }
        // ViewPager2's first child is its RecyclerView; one child there means the single picture
        // from imageUrl is shown, since media is empty.
        app.waitFor { (pictures.getChildAt(0) as RecyclerView).childCount == 1 }
    }

    /**
     * Depth-first; returns the first shown TextView whose text matches exactly, or null.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private companion object {
        const val PAGE = """{"__typename":"Core_PageInfo","startCursor":"a","endCursor":"b","hasNextPage":false,"hasPreviousPage":false}"""
        /**
         * pr1 Heat pump in category Pumps; the list's second row is this one with the id and name
         * replaced.
         */
        const val PRODUCT = """{"__typename":"Core_Product","id":"pr1","name":"Heat pump","imageUrl":null,"description":null,
            "isBookmarked":false,"bravano":[],"category":{"__typename":"Core_ProductCategory","name":"Pumps"}}"""
    }
}
