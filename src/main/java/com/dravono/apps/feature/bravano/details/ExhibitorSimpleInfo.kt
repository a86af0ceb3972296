/*
 * Carries an exhibitor id, an event id and an optional info section between Android components as
 * a Parcelable. The Parcel constructor reads back the fields writeToParcel writes, in the same
 * order; CREATOR calls that constructor.
 */
package com.dravono.apps.feature.bravano.details

import android.os.Parcel
import android.os.Parcelable
import com.dravono.apps.feature.bravano.details.model.InfoSection

data class ExhibitorSimpleInfo(
  val id: String,
  val eventId: String,
  val info: InfoSection?,
) : Parcelable {

  constructor(source: Parcel) : this(
    source.readString()!!,
    source.readString()!!,
    source.readParcelable<InfoSection>(InfoSection::class.java.classLoader),
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(eventId)
    dest.writeParcelable(info, 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExhibitorSimpleInfo> = object : Parcelable.Creator<ExhibitorSimpleInfo> {
      override fun createFromParcel(source: Parcel): ExhibitorSimpleInfo = ExhibitorSimpleInfo(source)

      override fun newArray(size: Int): Array<ExhibitorSimpleInfo?> = arrayOfNulls(size)
    }
  }
}
