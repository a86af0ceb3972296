/*
 * Adapts a scanned person record from the OCRPersonInfoFragment query result into a Person that
 * contact screens can show. fromPersonInfo fills in names, company, job title, email, website and
 * the first mobile and landline numbers, while the identity and presence fields stay fixed.
 */
package app.contacts2

import app.identity.Identifiable
import com.dravono.apps.android.coreapi.fragment.OCRPersonInfoFragment
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.core.ui.model.ConnectionState

data class OCRContact(
  override val id: String,
  override val firstName: String,
  override val lastName: String,
  override val company: String?,
  override val position: String?,
  override val type: String?,
  val email: String?,
  val mobile: String?,
  val landline: String?,
  val website: String?,
  val cardUrl: String? = null
) : Person, Identifiable {
  override val image: String? = null

  /**
   * Mirrors id rather than combining the name fields.
   */
  override val displayName: String
    get() = id

  override val isOnline: Boolean
    get() = false
  override val userId: String? = null
  override val status = ConnectionState.RECORD

  /**
   * Ignores the requested status and returns the same instance, so status stays RECORD.
   */
  override fun withStatus(status: ConnectionState?): Person = this

  companion object OcrContactFactory {

    fun fromPersonInfo(info: OCRPersonInfoFragment): OCRContact {
      // Takes the first entry of the matching type; a null list, null entries or no match give
      // null.
      val mobile = info.phoneNumbers
        ?.find { it?.type == Core_PhoneNumberEnum.MOBILE }
        ?.formattedNumber
      val landline = info.phoneNumbers
        ?.find { it?.type == Core_PhoneNumberEnum.LANDLINE }
        ?.formattedNumber

      return OCRContact(
        id = "",
        firstName = info.firstName ?: "",
        lastName = info.lastName ?: "",
        company = info.organization,
        position = info.jobTitle,
        type = null,
        email = info.email,
        mobile = mobile,
        landline = landline,
        website = info.websiteUrl,
        cardUrl = null
      )
    }
  }
}
