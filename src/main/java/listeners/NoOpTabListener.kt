/*
 * Gives tab listeners empty unselect and reselect handlers so subclasses implement only
 * onTabSelected.
 */
package listeners

import com.google.android.material.tabs.TabLayout

/**
 * Convenience emptiness.
 */
abstract class NoOpTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
