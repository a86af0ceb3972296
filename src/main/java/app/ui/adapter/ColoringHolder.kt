package app.ui.adapter

import theme.ColorScheme

/**
 * Holds the coloring its screen currently draws with, and tells listeners when it changes.
 */
interface ColoringHolder {
    val coloring: ColorScheme

    fun setColoringListener(listener: (ColorScheme) -> Unit)
}

/**
 * The same holder, under the name the adapters that only listen know it by.
 */
typealias ColoringObserver = ColoringHolder

/**
 * The same holder, under the name the adapters that read its coloring know it by.
 */
typealias ColoringProvider = ColoringHolder

