/*
 * Holds a five-part postal address with nullable parts and moves it between the GraphQL Address
 * fragment and the Core_AddressInput mutation input. fromAddressQl builds it from the fragment,
 * toAddressInput sends it back, and toDisplayString formats it for screens. Equality and hashing
 * compare all five fields by value, and nullIfEmpty lets callers drop an address whose fields are
 * all absent.
 */
package app.contacts2

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.fragment.Address
import com.dravono.apps.android.coreapi.type.Core_AddressEnum
import com.dravono.apps.android.coreapi.type.Core_AddressInput
import java.io.Serializable
import util.anyNotNull
import util.nullIfBlank

class PostalAddress(
  val street: String?,
  val city: String?,
  val state: String?,
  val zipCode: String?,
  val country: String?
) : Serializable {

  /**
   * Computed once at construction; the fields are read-only, so it cannot go stale.
   */
  private val isEmpty = !anyNotNull(street, city, state, zipCode, country)

  /**
   * Joins the street, "zip city" and "state, country", leaving out missing parts and parts that
   * come out blank. Example: street "1 Main St", zipCode "75001", city "Paris", state null, country
   * "France" gives "1 Main St, 75001 Paris, France".
   */
  fun toDisplayString(): String {
    return listOfNotNull(
      street,
      listOfNotNull(zipCode, city).joinToString(" ").nullIfBlank(),
      listOfNotNull(state, country).joinToString().nullIfBlank()
    )
      .joinToString()
  }

  fun nullIfEmpty(): PostalAddress? = if (isEmpty) null else this

  fun toAddressInput(): Core_AddressInput {
    // Always tags the address as HOME, whatever kind it came from.
    return Core_AddressInput(
      type = Core_AddressEnum.HOME,
      street = Input.optional(street),
      city = Input.optional(city),
      zipCode = Input.optional(zipCode),
      state = Input.optional(state),
      country = Input.optional(country)
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostalAddress) return false

    if (street != other.street) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (zipCode != other.zipCode) return false
    if (country != other.country) return false

    return true
  }

  /**
   * Mixes the fields in the same order that equals compares them and counts null as 0, so equal
   * addresses hash equally.
   */
  override fun hashCode(): Int {
    var result = street?.hashCode() ?: 0
    result = 31 * result + (city?.hashCode() ?: 0)
    result = 31 * result + (state?.hashCode() ?: 0)
    result = 31 * result + (zipCode?.hashCode() ?: 0)
    result = 31 * result + (country?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Address(street=$street, city=$city, state=$state, zipCode=$zipCode, country=$country)"
  }

  companion object AddressFactory {
    fun fromAddressQl(addressQl: Address): PostalAddress {
      // The arguments are positional, so they must follow the constructor order: street, city,
      // state, zipCode, country.
      return PostalAddress(addressQl.street, addressQl.city, addressQl.state, addressQl.zipCode, addressQl.country)
    }
  }
}
