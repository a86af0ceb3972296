/*
 * Carries a participant's id, name and RSVP status across a Parcel.
 */
package com.dravono.apps.feature.meetings

import android.os.Parcel
import android.os.Parcelable
import app.events.RsvpStatus

class ParticipantIdentifier(val id: String, val name: String, val status: RsvpStatus) : Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * Write order must match createFromParcel: id, name, then the status written by RsvpStatus
     * itself; changing one side alone misreads the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantIdentifier> = object : Parcelable.Creator<ParticipantIdentifier> {
            override fun createFromParcel(parcel: Parcel): ParticipantIdentifier
                = ParticipantIdentifier(
                parcel.readString(),
                parcel.readString(),
                RsvpStatus.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<ParticipantIdentifier?> = arrayOfNulls(size)
        }
    }
}
