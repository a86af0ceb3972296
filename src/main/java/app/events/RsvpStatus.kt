/*
 * Lists the RSVP states. Each carries icon, color and text resource ids, and the enum is made
 * Parcelable by writing only the constant's name.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import resources.ColorResIds
import resources.IconResIds
import resources.ParticipantsMessage

enum class RsvpStatus(
    val iconRes: Int,
    val colorRes: Int,
    val textRes: Int,
) : Parcelable {
    CONFIRMED(IconResIds.rsvp_confirmed, ColorResIds.rsvp_confirmed, ParticipantsMessage.rsvp_confirmed),
    DECLINED(IconResIds.rsvp_declined, ColorResIds.rsvp_declined, ParticipantsMessage.rsvp_declined),
    PENDING(IconResIds.rsvp_pending, ColorResIds.rsvp_pending, ParticipantsMessage.rsvp_pending),
    /**
     * NO_SHOW reuses the declined color but has its own icon and text.
     */
    NO_SHOW(IconResIds.rsvp_no_show, ColorResIds.rsvp_declined, ParticipantsMessage.rsvp_no_show);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RsvpStatus> = object : Parcelable.Creator<RsvpStatus> {
            override fun createFromParcel(p: Parcel): RsvpStatus {
                // Reads back the name that writeToParcel wrote. A renamed or removed constant
                // makes valueOf throw, and a null string fails at !!.
                return valueOf(p.readString()!!)
            }

            override fun newArray(size: Int): Array<RsvpStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
