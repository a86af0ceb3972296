package listeners

import com.google.android.material.tabs.TabLayout

/**
 * Convenience emptiness.
 */
open class NoOpTabListener : TabLayout.OnTabSelectedListener {
    /**
     * Both overrides are empty, so subclasses only override the ones they need.
     */
    override fun D1(tab: TabLayout.Tab) {}
    override fun M(tab: TabLayout.Tab) {}
}
