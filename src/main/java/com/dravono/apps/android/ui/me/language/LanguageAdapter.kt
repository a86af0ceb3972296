/*
 * Renders a list that mixes LanguageOption rows and HeaderItem section rows, picking a view type
 * per item, inflating the matching layout and binding it. View type 0 means a language row and
 * Int.MAX_VALUE means a header, so getItemViewType and onCreateViewHolder must agree on these
 * codes or creation throws. Language rows report taps through dispatchItemClick with their
 * position.
 */
package com.dravono.apps.android.ui.me.language

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dravono.apps.android.ecomondo.R

import app.ui.adapter.BaseViewHolder
import com.dravono.apps.android.ui.me.language.Header as HeaderItem
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import ui.sticky.StickyAdapter
import theme.ColorScheme

class LanguageAdapter : StickyAdapter<LanguageItem, RecyclerView.ViewHolder>() {

    /**
     * The when has no else branch, so it compiles only while LanguageItem has exactly these two
     * kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LanguageOption -> 0
            is HeaderItem -> Int.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LanguageOption -> (holder as LanguageViewHolder).bind(item, coloring)
            is HeaderItem -> (holder as HeaderViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> LanguageViewHolder(parent.inflate(R.layout.item_language))
        Int.MAX_VALUE -> HeaderViewHolder(parent.inflate(R.layout.layout_recycler_header_info))
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    inner class LanguageViewHolder(view: View) : BaseViewHolder<LanguageOption>(view) {
        private val languageView: TextView = view.findViewById(R.id.language)
        private val languageNativeView: TextView = view.findViewById(R.id.languageNative)
        private val activeLanguageView: ImageView = view.findViewById(R.id.activeLanguage)

        init {
            // adapterPosition is read when the tap happens, not when the holder is built, so a
            // reused holder reports its current row.
            view.setOnClickListener { dispatchItemClick(adapterPosition) }
        }

        override fun bind(item: LanguageOption, coloring: ColorScheme) {
            languageView.text = getViewHolderContext().getString(item.languageEnum.languageName)

            languageNativeView.text = item.languageEnum.languageNameNative
            // Only the active option shows the check icon, and GONE also frees its space in the
            // layout.
            activeLanguageView.visibility = if (item.active) View.VISIBLE else View.GONE
            activeLanguageView.setColorFilter(coloring.primaryColor)
        }
    }
}
