/*
 * Contract that supplies pages and ids to CarouselFragmentAdapter. It is Serializable, and @Keep
 * protects it from code shrinking.
 */
package com.dravono.apps.core.ui.base.carousel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface FragmentFactory : Serializable {
    val count: Int

    fun createFragment(position: Int): CarouselItemFragment<*, *>

    /**
     * Each item needs a unique id that stays stable, so that contains matches ids after removals.
     */
    fun getItemId(position: Int): Long

    fun remove(position: Int)

    fun contains(itemId: Long): Boolean

    companion object {
        const val NO_ID = -1L
    }
}
