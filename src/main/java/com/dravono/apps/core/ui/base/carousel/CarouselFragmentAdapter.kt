package com.dravono.apps.core.ui.base.carousel

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CarouselFragmentAdapter(
    private val fragmentFactory: FragmentFactory,
    fragmentManger: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManger, lifecycle) {
    /**
     * Must agree with getItemId so FragmentStateAdapter can restore or discard saved fragments
     * after removals.
     */
    override fun containsItem(itemId: Long): Boolean {
        val contains = fragmentFactory.contains(itemId)
        return contains
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = fragmentFactory.createFragment(position)
        return fragment
    }

    override fun getItemCount(): Int {
        val count = fragmentFactory.count
        return count
    }

    override fun getItemId(position: Int): Long {
        val itemId = fragmentFactory.getItemId(position)
        return itemId
    }

    // Reads the fragment held by FragmentStateAdapter's private "mFragments" cache
    fun getFragmentAt(position: Int): CarouselItemFragment<*, *>? {
        // Reflection on the superclass's private field; returns null if the field name is not
        // found.
        val field =
            CarouselFragmentAdapter::class.java.superclass?.getDeclaredField("mFragments")
                ?: return null

        field.isAccessible = true

        val mFragments = field.get(this) as LongSparseArray<*>

        val itemId = getItemId(position)
        // The cache is keyed by item id, not position, so the lookup goes through getItemId.
        val fragment = mFragments.get(itemId)
        return fragment as? CarouselItemFragment<*, *>
    }

    fun removeItem(position: Int) {
        // The factory is updated before notifying so the adapter's counts and ids already reflect
        // the removal.
        fragmentFactory.remove(position)
        notifyItemRemoved(position)
    }
}
