package com.dravono.apps.android.ui.product

import com.dravono.apps.core.ui.base.Identifiable

/**
 * Sealed: its subclasses stand in this package, so a when over the product screen's items is
 * exhaustive.
 */
sealed class IdentifiedItem : Identifiable {

    /**
     * Every instance of one subclass shares the same id.
     */
    override val id: String
        get() = javaClass.name
}
