/*
 * Turns a list of product items into rows by mapping each item's concrete type to an integer view
 * type, inflating the matching holder and binding the item with the adapter's coloring. Holders
 * get the adapter itself as their listener, and the adapter forwards those listener calls to the
 * injected callbacks through Kotlin delegation. The numbers in getItemViewType and
 * onCreateViewHolder must stay in step, because onBindViewHolder casts each holder to the type
 * those numbers pick.
 */
package com.dravono.apps.android.ui.product

import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.feature.bravano.details.recycler.LinkedBravanoViewHolder
import app.datetime.inflateView as inflate
import sections.ProductSectionViewHolder

/**
 * Passing this to a holder is enough to reach the caller's callbacks, because each listener
 * interface is delegated to the callbacks object.
 */
class ProductAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<IdentifiedItem, RecyclerView.ViewHolder>(),
    SummaryViewHolder.Callbacks by callbacks,
    InfoItemViewHolder.InfoItemViewHolderCallbacks by callbacks,
    LinkedBravanoViewHolder.SeeMoreListener by callbacks,
    ProductSectionViewHolder.SectionCallbacks by callbacks {

    /**
     * One object has to implement all four listener interfaces, so a single constructor argument
     * serves every holder type.
     */
    interface Callbacks :
        SummaryViewHolder.Callbacks,
        InfoItemViewHolder.InfoItemViewHolderCallbacks,
        LinkedBravanoViewHolder.SeeMoreListener,
        ProductSectionViewHolder.SectionCallbacks

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles as an expression only because these five
        // cases cover every IdentifiedItem; a new item type must get a number here and in
        // onCreateViewHolder.
        return when (items[position]) {
            is EmptyItem -> -1
            is SummaryItem -> 0
            is InfoItem -> 1
            is LinkedBravanoItem -> 2
            is SimilarProductsItem -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only while the type check here matches the number returned by
        // getItemViewType, for example SummaryItem giving 0 and 0 building a SummaryViewHolder.
        when (val item = items[position]) {
            is EmptyItem -> (holder as ShimmerViewHolder).bind(coloring)
            is SummaryItem -> (holder as SummaryViewHolder).bind(item, coloring)
            is InfoItem -> (holder as InfoItemViewHolder).bind(item, coloring)
            is LinkedBravanoItem -> (holder as LinkedBravanoViewHolder).bind(item.section, coloring)
            is SimilarProductsItem -> (holder as ProductSectionViewHolder).bind(item.section, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no branch below throws IllegalArgumentException.
        return when (viewType) {
            -1 -> ShimmerViewHolder(
                parent.inflate(R.layout.item_product_section_skeleton)
            )
            0 -> SummaryViewHolder(
                parent.inflate(R.layout.item_product_section_summary),
                this
            )
            1 -> InfoItemViewHolder(
                parent.inflate(R.layout.item_product_section_info),
                this
            )
            // The two boolean flags are passed straight to LinkedBravanoViewHolder.create.
            2 -> LinkedBravanoViewHolder.create(
                parent,
                this,
                false,
                true
            )
            // This holder receives the callbacks object directly rather than the adapter, and
            // showCount is set to false.
            3 -> ProductSectionViewHolder(
                parent.inflate(R.layout.section_products),
                callbacks = callbacks,
                showCount = false
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }
}
