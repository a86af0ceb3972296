/*
 * Holds the display data for an info section and flattens it into a Parcel so it can move between
 * Android components. A Parcel stores no field names, so writeToParcel and createFromParcel must
 * handle the fields in the same order, and adding a field means editing both.
 */
package com.dravono.apps.feature.bravano.details.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.feature.myvisits.meet.Slot
import app.sections.Section
import app.sections.VenueMap

@Keep
data class InfoSection(
    val name: String? = null,
    val logo: String? = null,
    val category: String? = null,
    val location: String? = null,
    val isBookmarked: Boolean = false,
    val exhibitorMap: VenueMap? = null,
    val bannerImageUrl: String? = null,
    val meetingSlots: List<Slot> = emptyList(),
    val isChatAvailable: Boolean = false,
    val videoStream: VideoStream? = null
) : Section(), Parcelable {

    /**
     * Booleans are written as the ints 1 or 0, and the slot list is written as a count followed by
     * each slot, matching the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(category)
        parcel.writeString(location)
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeParcelable(exhibitorMap, flags)
        parcel.writeString(bannerImageUrl)
        // The size goes first so the reader knows how many entries follow; two slots write 2 and
        // then two serialized slots, and an empty list writes only 0.
        parcel.writeInt(meetingSlots.size)
        meetingSlots.forEach { parcel.writeSerializable(it) }
        parcel.writeInt(if (isChatAvailable) 1 else 0)
        parcel.writeSerializable(videoStream)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InfoSection> {
        override fun createFromParcel(parcel: Parcel): InfoSection {
            return InfoSection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(InfoSection::class.java.classLoader),
                parcel.readString(),
                arrayListOf<Slot>().apply {
                    // Reads the count written before the slots and deserializes that many entries,
                    // so a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(parcel.readSerializable() as Slot)
                    }
                },
                parcel.readInt() != 0,
                parcel.readSerializable() as VideoStream?
            )
        }

        override fun newArray(size: Int): Array<InfoSection?> {
            return arrayOfNulls(size)
        }
    }
}
