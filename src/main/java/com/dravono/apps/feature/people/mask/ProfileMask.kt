/*
 * Flattens a user query result into a Serializable snapshot of the profile fields shown for a
 * person. fromData returns null only when the response has no self user. A missing public person
 * just leaves the photo, name, job, company and biography fields null.
 */
package com.dravono.apps.feature.people.mask

import androidx.annotation.Keep
import app.contacts2.PostalAddress
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import java.io.Serializable

@Keep
data class ProfileMask(
  val image: String?,
  val firstName: String?,
  val lastName: String?,
  val position: String?,
  val company: String?,
  val biography: String?,
  val landline: String?,
  val mobile: String?,
  val location: PostalAddress?,
  val website: String?,
  val email: String?,
) : Mask(), Serializable {
  companion object {
    fun fromData(data: UserQuery.Data): ProfileMask? {
      val self = data.user?.asCore_SelfUser?.fragments?.selfUser ?: return null
      val person = self.fragments.publicUser?.fragments?.publicPerson

      return ProfileMask(
        image = person?.photoUrl,
        firstName = person?.firstName,
        lastName = person?.lastName,
        position = person?.jobTitle,
        company = person?.organization,
        biography = person?.biography,
        landline = self.phoneNumbers
          ?.firstOrNull { it?.type == Core_PhoneNumberEnum.LANDLINE }
          ?.formattedNumber,
        mobile = self.phoneNumbers
          ?.firstOrNull { it?.type == Core_PhoneNumberEnum.MOBILE }
          ?.formattedNumber,
        location = self.addresses?.firstOrNull()?.fragments
          ?.address?.let(PostalAddress::fromAddressQl),
        website = self.websiteUrl,
        email = self.email,
      )
    }
  }
}
