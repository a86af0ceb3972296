/*
 * Shows editable fields of three kinds (text, tags, rating) in one RecyclerView, choosing a row
 * layout and holder by item type. Each holder is given this adapter and writes edits back through
 * replaceItem, so the items list holds the latest values. Tag rows read hintProvider when they
 * need suggestions.
 */
package com.dravono.apps.android.ui.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.utils.UserTagType as TagsHintSource
import app.datetime.inflateView as inflate
import io.reactivex.rxjava3.core.Observable
import app.contacts2.SealedAddressBase as Editable
import app.contacts2.RatingEdit
import app.contacts2.TagsEdit
import app.contacts2.TextEdit

class EditAdapter : BaseListAdapter<Editable, RecyclerView.ViewHolder>() {

    /**
     * Stays null until the owner sets it; while it is null, tag rows return an empty suggestion
     * list.
     */
    var hintProvider: ((String, TagsHintSource) -> Observable<List<String>>)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Editable> {
        return when (viewType) {
            VIEW_TEXT -> TextHolder(parent.inflate(R.layout.item_edit_text), this)
            VIEW_TAGS -> TagsHolder(parent.inflate(R.layout.item_edit_tags), this)
            VIEW_RATING -> RatingHolder(parent.inflate(R.layout.item_edit_rating), this)
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Swaps the stored item at this position for the updated copy. No notify call is made here, so
     * this step alone does not re-bind the row.
     */
    fun replaceItem(item: Editable, position: Int) {
        (items as MutableList<Editable>)[position] = item
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while these three types cover every
        // Editable. A new subtype needs a case here, in onCreateViewHolder and in
        // onBindViewHolder.
        return when (items[position]) {
            is TextEdit -> VIEW_TEXT
            is TagsEdit -> VIEW_TAGS
            is RatingEdit -> VIEW_RATING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TextEdit -> (holder as TextHolder).bind(item, coloring)
            is TagsEdit -> (holder as TagsHolder).bind(item, coloring)
            is RatingEdit -> (holder as RatingHolder).bind(item, coloring)
        }
    }

    private companion object {
        private const val VIEW_TEXT = 0
        private const val VIEW_TAGS = 1
        private const val VIEW_RATING = 2
    }
}
