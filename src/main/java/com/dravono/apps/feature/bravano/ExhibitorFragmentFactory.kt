/*
 * Supplies the pages of the exhibitor carousel from a list of ExhibitorSimpleInfo, one page per
 * entry, and is Parcelable so it can travel inside argument bundles. Page ids come from hashing
 * each exhibitor id, and the page at startIndex is created with isFirstShown set.
 */
package com.dravono.apps.feature.bravano

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import com.dravono.apps.feature.bravano.details.ExhibitorFragment
import com.dravono.apps.feature.bravano.details.ExhibitorSimpleInfo
import com.dravono.apps.feature.bravano.details.model.InfoSection
import util.hashCodeAsLong

/**
 * This FragmentFactory provides the exhibitor pages shown by the [BravanoCarouselFragment]
 */
@Keep
data class ExhibitorFragmentFactory(
    private val bravano: List<ExhibitorSimpleInfo>,
    private val startIndex: Int=0,
) : FragmentFactory, Parcelable {
    /**
     * Reads the list written by writeToParcel into a fresh ArrayList, using ExhibitorSimpleInfo's
     * class loader to rebuild the items.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(ArrayList<Any?>().apply { source.readList(this, ExhibitorSimpleInfo::class.java.classLoader) } as List<ExhibitorSimpleInfo>)

    override val count get() = bravano.size

    /**
     * An index outside 0 until count throws from the list lookup; entries made by ofIds have no
     * info, so their pages get a null name.
     */
    override fun createFragment(index: Int): ExhibitorFragment = bravano[index].let {
        ExhibitorFragment.newInstance(
                exhibitorId = it.id,
                eventId = it.eventId,
                name = it.info?.name,
                info = it.info,
                isFirstShown = index == startIndex
            )
    }

    override fun remove(index: Int) {
        TODO("Operation not supported!")
    }

    override fun contains(itemId: Long) = bravano.any { itemId == it.id.hashCodeAsLong() }

    /**
     * Out-of-range indexes give -1: with three entries, both 3 and -1 return -1, and an empty list
     * returns -1 for every index.
     */
    override fun getItemId(index: Int) = if (index in 0..bravano.size-1) bravano[index].id.hashCodeAsLong() else -1L

    // Only the bravano are parcelled; startIndex falls back to 0 when restored.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(bravano)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExhibitorFragmentFactory> {
            override fun createFromParcel(source: Parcel): ExhibitorFragmentFactory = ExhibitorFragmentFactory(source)
            override fun newArray(size: Int): Array<ExhibitorFragmentFactory?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun ofIds(eventId: String, exhibitorIds: List<String>) : ExhibitorFragmentFactory {
            return ExhibitorFragmentFactory(
                exhibitorIds.map { ExhibitorSimpleInfo(it, eventId, null) }
            )
        }
    }
}
