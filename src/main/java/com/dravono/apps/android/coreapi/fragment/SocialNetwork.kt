/*
 * Holds the parsed SocialNetwork GraphQL fragment, made up of its type name, a profile string and
 * an optional network type, and converts it to and from Apollo's reader and writer. invoke reads
 * the fields in RESPONSE_FIELDS order, and marshaller writes them back using the same indices, so
 * both must keep that order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum

/**
 * profile and type may be null, matching the true optional flag on their RESPONSE_FIELDS entries.
 */
data class SocialNetwork (
  val __typename: String = "Core_SocialNetwork",
  val profile: String?,
  val type: Core_SocialNetworkEnum?
) {

  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke {
      writer -> 
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], profile)
            // A null type is passed to the writer as a null string rather than being left out.
            writer.writeString(RESPONSE_FIELDS[2], type?.rawValue)
          }
        }

  companion object  {
    val FRAGMENT_DEFINITION: String = "fragment SocialNetwork on Core_SocialNetwork {\n" +
          "  __typename\n" +
          "  profile\n" +
          "  type\n" +
          "}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null),
      ResponseField.forString(
        "profile",
        "profile",
        null,
        true,
        null),
      ResponseField.forEnum(
        "type",
        "type",
        null,
        true,
        null)
    )

    fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper.invoke<SocialNetwork> { responseReader -> invoke(responseReader) }

    /**
     * Only __typename is forced with !!. type goes through safeValueOf only when the raw string is
     * present, so a missing type stays null.
     */
    operator fun invoke(reader: ResponseReader): SocialNetwork {
        return SocialNetwork(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readString(RESPONSE_FIELDS[1]),
              reader.readString(RESPONSE_FIELDS[2])?.let { Core_SocialNetworkEnum.safeValueOf(it) }
              )
      }
    }
}
