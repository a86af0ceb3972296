/*
 * Gives the carousel one detail fragment per offline scan and lets it drop items. Being
 * Serializable lets it travel inside the launch Bundle.
 */
package com.dravono.apps.feature.scan.offline.details

import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import app.scan.OfflineScan
import java.io.Serializable

@Keep
class ScansFragmentFactory(private var scans: List<OfflineScan>) : FragmentFactory, Serializable {
    override val count: Int
        get() = scans.size

    override fun getItemId(position: Int): Long {
        // An out-of-range position, including any position on an empty list, returns -1 instead of
        // throwing.
        return if (position in 0..(scans.size - 1)) {
            scans[position].id
        } else {
            -1L
        }
    }

    override fun contains(id: Long): Boolean {
        return scans.any { id == it.id }
    }

    override fun remove(position: Int) {
        // Builds a new list without that index. An out-of-range position leaves the contents
        // unchanged.
        scans = scans.filterIndexed { index, _ -> index != position }
    }

    override fun createFragment(position: Int): ScanDetailsFragment {
        return ScanDetailsFragment.newInstance(scans[position])
    }
}
