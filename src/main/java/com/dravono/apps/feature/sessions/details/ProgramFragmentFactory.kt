/*
 * Supplies carousel pages from a fixed list of program summaries, using each program id's
 * hashCodeAsLong as the item id. It is Serializable so it can travel inside navigation args. Only
 * the page at startIndex is created with the start flag set.
 */
package com.dravono.apps.feature.sessions.details

import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import java.io.Serializable
import util.hashCodeAsLong

@Keep
class ProgramFragmentFactory(
    private val programs: List<SimpleProgramInfo>,
    private val startIndex: Int
) : FragmentFactory, Serializable {

    override fun remove(position: Int) {
        TODO("not implemented")
    }

    override val count get() = programs.size

    override fun contains(id: Long) = programs.any { it.id.hashCodeAsLong() == id }

    /**
     * Positions outside the list yield -1 rather than throwing.
     */
    override fun getItemId(position: Int) = if (position in programs.indices) {
        programs[position].id.hashCodeAsLong()
    } else {
        -1L
    }

    override fun createFragment(position: Int): CarouselItemFragment<*, *> {
        return ProgramDetailsScreen.newInstance(programs[position], startIndex == position)
    }
}
