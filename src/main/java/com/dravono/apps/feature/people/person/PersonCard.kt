package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.base.Identifiable

sealed class PersonCard: Identifiable {

    /**
     * Defaults to the class name, so every instance of one subclass shares an id unless it
     * overrides this.
     */
    override val id: String
        get() = javaClass.name

    /**
     * Each subclass returns a distinct constant so a list adapter can pick its layout.
     */
    abstract val viewType: Int

    /**
     * Cards that can be edited override this; the others never are.
     */
    open val isEditMode: Boolean
        get() = false

}
