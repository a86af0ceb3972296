package app.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that, while more items are loading, shows one placeholder row after the items,
 * of view type [VIEW_TYPE_LOADING].
 */
abstract class LoadingAdapter<T, VH : RecyclerView.ViewHolder> : BaseListAdapter<T, VH>() {

    private var loading = false

    val isLoading: Boolean get() = loading

    @SuppressLint("NotifyDataSetChanged")
    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position >= items.size) VIEW_TYPE_LOADING else super.getItemViewType(position)

    companion object {
        const val VIEW_TYPE_LOADING = -1
    }
}
