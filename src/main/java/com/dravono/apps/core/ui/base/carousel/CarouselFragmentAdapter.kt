/*
 * Backs a ViewPager2 with a FragmentFactory: item count, ids, containment checks and fragment
 * creation are all delegated to the factory. Because ids come from the factory,
 * FragmentStateAdapter keys each fragment's saved state by item rather than by position, so that
 * state survives removals. getFragmentAt reads the adapter's internal cache by item id through
 * reflection. removeItem changes the factory before it notifies the pager.
 */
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
     * Together with getItemId, this lets the adapter drop fragments whose ids the factory no
     * longer holds.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentFactory.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.createFragment(position)
    }

    override fun getItemCount(): Int {
        return fragmentFactory.count
    }

    override fun getItemId(position: Int): Long {
        return fragmentFactory.getItemId(position)
    }

    // Reads the fragment held by FragmentStateAdapter's private "mFragments" cache
    fun getFragmentAt(position: Int): CarouselItemFragment<*, *>? {
        val field =
            CarouselFragmentAdapter::class.java.superclass?.getDeclaredField("mFragments")
                ?: return null

        field.isAccessible = true

        // The cache is keyed by item id, not by position.
        val mFragments = field.get(this) as LongSparseArray<*>

        val itemId = getItemId(position)
        // This is null when no fragment has been created yet for that id.
        val fragment = mFragments.get(itemId)
        return fragment as? CarouselItemFragment<*, *>
    }

    fun removeItem(position: Int) {
        // Removing from the factory first means getItemCount already returns the shorter count
        // when the removal is announced.
        fragmentFactory.remove(position)
        notifyItemRemoved(position)
    }
}
