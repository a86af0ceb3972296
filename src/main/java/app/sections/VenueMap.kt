/*
 * Parcels a venue map as an int tag followed by two strings, and rebuilds the matching subclass
 * from that tag.
 */
package app.sections

import android.os.Parcel
import android.os.Parcelable

/**
 * The venue map that shows an exhibitor's stand: a PellaTro venue, or a MapsIndoor one.
 */
sealed class VenueMap : Parcelable {

    data class PellaTro(val venueId: String, val name: String) : VenueMap() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Tag 0 marks PellaTro; createFromParcel reads the strings back in this order, venueId
            // then name.
            dest.writeInt(0)
            dest.writeString(venueId)
            dest.writeString(name)
        }
    }

    data class MapsIndoor(val apiKey: String, val venueId: String) : VenueMap() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Tag 1, though createFromParcel reads any tag other than 0 as MapsIndoor.
            dest.writeInt(1)
            dest.writeString(apiKey)
            dest.writeString(venueId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VenueMap> {
            override fun createFromParcel(source: Parcel): VenueMap = when (source.readInt()) {
                0 -> PellaTro(source.readString()!!, source.readString()!!)
                else -> MapsIndoor(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<VenueMap?> = arrayOfNulls(size)
        }
    }
}
