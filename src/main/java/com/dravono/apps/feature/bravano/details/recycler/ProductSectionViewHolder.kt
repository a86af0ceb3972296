/*
 * Shows a product section as a header, a horizontally scrolling product list and an optional "see
 * all" button, with Factory.create inflating the layout and building the holder. Each bind pushes
 * the section's products and the coloring into the holder's single ProductListItemAdapter and
 * points the button at the bound section. Taps and drag state go to the ProductSectionListener:
 * scroll state changes report whether a drag is in progress, and finger releases report that it
 * ended.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ColorScheme
import databinding.ProductSectionBinding
import app.datetime.applyTextColorState
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.feature.bravano.R
import sections.ProductSection

class ProductSectionViewHolder(
    binding: ProductSectionBinding,
    val callbacks: ProductSectionListener
) : BaseViewHolder<ProductSection>(binding.root) {
    private val header = binding.header
    private val seeAllButton = binding.seeAllButton
    private val recyclerView = binding.recyclerView
    /**
     * Created once per holder and reused on every bind; callbacks can serve as the adapter's item
     * callbacks because ProductSectionListener extends ProductListItemAdapter.Callbacks.
     */
    private val productsAdapter: ProductListItemAdapter =
        ProductListItemAdapter(callbacks, true)

    init {
        recyclerView.adapter = productsAdapter
        // Horizontal and not reversed, so the first product sits at the start edge.
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun onSectionButtonClicked(item: ProductSection, view: View) {
        callbacks.onSectionClicked(item)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: ProductSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        productsAdapter.setItems(item.products)
        productsAdapter.setColoring(coloring)

        header.text = item.header

        // GONE rather than INVISIBLE, so a section without more products leaves no empty space for
        // the button.
        seeAllButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
        seeAllButton.applyTextColorState(coloring.textColor)
        // The listener is replaced on every bind and its lambda captures this item, so a recycled
        // holder always reports the section it currently shows.
        seeAllButton.setOnClickListener { onSectionButtonClicked(item, it) }

        // Releases are only observed here, reporting the end of a drag; returning false on
        // ACTION_UP or ACTION_CANCEL lets the RecyclerView handle that event itself.
        recyclerView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    callbacks.onDraggingChanged(false)
                    false
                }
                else -> false
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than SCROLL_STATE_DRAGGING reports false, so a fling gives true
                // while the finger drags and then false when the state moves to SETTLING.
                callbacks.onDraggingChanged(newState == RecyclerView.SCROLL_STATE_DRAGGING)
            }
        })
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ProductSectionListener
        ): ProductSectionViewHolder {
            val binding = ProductSectionBinding.bind(parent.inflateView(R.layout.section_products_simple))
            return ProductSectionViewHolder(binding, callbacks)
        }
    }

    /**
     * The host implements both the section-level events and the product item callbacks through
     * this one listener.
     */
    interface ProductSectionListener : ProductListItemAdapter.Callbacks {
        fun onSectionClicked(section: ProductSection)
        fun onDraggingChanged(isDragging: Boolean)
    }
}
