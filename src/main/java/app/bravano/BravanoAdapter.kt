package app.bravano

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.datetime.inflateView
import app.datetime.loadImage
import app.errors.ColorRes
import app.errors.LayoutIds
import app.errors.ViewIds
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import exhibitor.Exhibitor
import theme.ColorScheme

/**
 * The bravano of a program row, each shown by its logo, or the first letter of its name without
 * one. The rows ask for list items without a counter, the one form written here; a tap hands on
 * the exhibitor with the whole list and its index.
 */
class BravanoAdapter(
    private val callbacks: BravanoAdapterListener,
    isListItem: Boolean,
    hasCounter: Boolean
) : BaseListAdapter<Exhibitor, BravanoAdapter.LogoViewHolder>() {

    interface BravanoAdapterListener {
        fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean)
        fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogoViewHolder(parent.inflateView(LayoutIds.compactExhibitor))

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onItemClick(adapterPosition: Int) {
        callbacks.onExhibitorSwiped(items[adapterPosition], items, adapterPosition)
    }

    inner class LogoViewHolder(view: View) : BaseViewHolder<Exhibitor>(view) {
        private val image = view.findViewById<ImageView>(ViewIds.image)
        private val iconPlaceholder = view.findViewById<TextView>(ViewIds.iconPlaceholder)

        init {
            view.setOnClickListener { dispatchItemClick(bindingAdapterPosition) }
        }

        override fun bind(item: Exhibitor, coloring: ColorScheme) {
            super.bind(item, coloring)
            image.loadImage(item.image, ColorRes.imagePlaceholder)
            image.isInvisible = item.image == null
            iconPlaceholder.text = item.name.firstOrNull()?.uppercase()
            iconPlaceholder.setTextColor(coloring.primaryColor)
            iconPlaceholder.isVisible = item.image == null
        }
    }
}
