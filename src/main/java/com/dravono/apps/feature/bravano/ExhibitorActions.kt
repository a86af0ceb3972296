/*
 * Builds the navigation directions used from the exhibitor screens. Each companion factory returns
 * a NavDirections: either a bare action id for the list, contacts and map destinations, or a
 * private data class that also packs its arguments into a Bundle. Callers only see the
 * NavDirections interface, so the argument classes cannot be built or read outside this file. The
 * navigation component calls getActionId and getArguments when navigating, so the destination must
 * read the Bundle keys written here.
 */
package com.dravono.apps.feature.bravano

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.io.Serializable

class ExhibitorActions {
    companion object {
        /**
         * A null rootCategoryId or categoryId is passed through unchanged and stored as a null
         * string entry, so the key is present even when it has no value.
         */
        fun productsAction(exhibitorId: String, rootCategoryId: String?, categoryId: String?, categoryName: String, eventId: String): NavDirections =
            ActionExhibitorProducts(exhibitorId, rootCategoryId, categoryId, categoryName, eventId)

        /**
         * ActionOnlyNavDirections carries no arguments and hands the destination an empty Bundle.
         */
        fun listAction(): NavDirections = ActionOnlyNavDirections(R.id.actionBravanoListFragment)

        fun linkedBravanoAction(exhibitorId: String, color: Int, label: String): NavDirections =
            ActionLinkedBravanoList(exhibitorId, color, label)

        fun contactsAction(): NavDirections = ActionOnlyNavDirections(R.id.actionContactsListFragment)

        fun mapAction(): NavDirections = ActionOnlyNavDirections(R.id.actionVenueMap)

        fun programAction(exhibitorId: String, eventId: String, programFormat: ProgramFormat): NavDirections =
            ActionExhibitorProgram(exhibitorId, eventId, programFormat)
    }
}

private data class ActionExhibitorProducts(
    private val exhibitorId: String,
    private val rootCategoryId: String?,
    private val categoryId: String?,
    private val categoryName: String,
    private val eventId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionExhibitorProducts
    /**
     * A fresh Bundle is built on every call. The this@ labels pick the data class's properties
     * rather than anything on the Bundle receiver of apply.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putString("exhibitorId", this@ActionExhibitorProducts.exhibitorId)
        putString("rootCategoryId", this@ActionExhibitorProducts.rootCategoryId)
        putString("categoryId", this@ActionExhibitorProducts.categoryId)
        putString("categoryName", this@ActionExhibitorProducts.categoryName)
        putString("eventId", this@ActionExhibitorProducts.eventId)
    }
}

private data class ActionLinkedBravanoList(
    private val exhibitorId: String,
    private val color: Int,
    private val label: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionLinkedBravanoList
    override fun getArguments(): Bundle = Bundle().apply {
        putString("exhibitorId", this@ActionLinkedBravanoList.exhibitorId)
        // The color is stored as a raw Int, so a reader must use getInt with the same key.
        putInt("color", this@ActionLinkedBravanoList.color)
        putString("label", this@ActionLinkedBravanoList.label)
    }
}

private data class ActionExhibitorProgram(
    private val exhibitorId: String,
    private val eventId: String,
    private val programFormat: ProgramFormat
) : NavDirections {
    override fun getActionId(): Int = R.id.actionExhibitorProgram
    override fun getArguments(): Bundle = Bundle().apply {
        putString("exhibitorId", this@ActionExhibitorProgram.exhibitorId)
        putString("eventId", this@ActionExhibitorProgram.eventId)
        // The branch depends only on the declared type of ProgramFormat, not on the value, so
        // every call takes the same path. An enum that is not Parcelable lands in the Serializable
        // branch, because Kotlin enums extend java.lang.Enum, which implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(ProgramFormat::class.java)) {
            putParcelable("programFormat", programFormat as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramFormat::class.java)) {
            putSerializable("programFormat", programFormat as Serializable)
        } else {
            // Reached only if ProgramFormat is neither Parcelable nor Serializable, in which case
            // getArguments fails on every call.
            throw UnsupportedOperationException(ProgramFormat::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
