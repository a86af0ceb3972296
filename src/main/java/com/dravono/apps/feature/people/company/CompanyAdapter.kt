/*
 * Shows CompanyItem values as company rows or shimmer placeholder rows. getItemViewType maps
 * CompanyEntry to 0 and Empty to 1, onCreateViewHolder inflates the matching holder for that
 * number, and onBindViewHolder casts the holder back by the same subtype. All three switches must
 * stay in step, or a bind will hit a failing cast.
 */
package com.dravono.apps.feature.people.company

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.people.R
import app.people.binding.ItemInfoBinding
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder

class CompanyAdapter : BaseListAdapter<CompanyItem, RecyclerView.ViewHolder>() {

    private companion object Tag

    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is CompanyEntry -> 0
            is Empty -> 1
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CompanyEntry -> (holder as CompanyViewHolder).bind(item.value, coloring)
            is Empty -> (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The adapter itself is passed so the holder can report taps back through
            // dispatchItemClick.
            0 -> CompanyViewHolder(ItemInfoBinding.bind(parent.inflateView(R.layout.company_item)), this)
            1 -> ShimmerViewHolder(parent.inflateView(R.layout.shimmer_item))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }
}
