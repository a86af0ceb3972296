/*
 * Keeps a list of items for a pager, one page per item; subclasses still build each page's
 * fragment.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages built from a list of items, one fragment each.
 */
abstract class BaseFragmentStateAdapter<T>(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    private var itemList: List<T> = emptyList()

    val items: List<T> get() = itemList

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<T>) {
        // Stores the caller's list itself, not a copy, and notifies for the whole set since no
        // diff is made.
        itemList = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size
}
