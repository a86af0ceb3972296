package com.dravono.apps.android.ui.product

import com.dravono.apps.core.ui.base.Identifiable

/**
 * The private constructor means only nested subclasses can extend this class.
 */
abstract class IdentifiedItem private constructor() : Identifiable {

    /**
     * Every instance of one subclass shares the same id.
     */
    override fun getId(): String {
        return javaClass.name
    }
}
