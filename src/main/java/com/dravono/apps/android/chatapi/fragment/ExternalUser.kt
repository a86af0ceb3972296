/*
 * Converts an ExternalUser object between Apollo's response reader and writer and this data class,
 * covering identity, name, job and picture fields. It is the fragment that ExternalRessource
 * spreads when the interface object turns out to be a user. invoke reads the eight fields by index
 * in RESPONSE_FIELDS order, and marshaller writes them back in the same order. Adding a field
 * means updating the array, both methods and FRAGMENT_DEFINITION together.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalUser(
  val __typename: String = "ExternalUser",
  val id: String,
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val pictureUrl: String?,
  val displayName: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    // Optional fields that are null are written as null, so a value that round-trips through
    // invoke and marshaller keeps its nulls.
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], firstName)
      writer.writeString(RESPONSE_FIELDS[3], lastName)
      writer.writeString(RESPONSE_FIELDS[4], jobTitle)
      writer.writeString(RESPONSE_FIELDS[5], organization)
      writer.writeString(RESPONSE_FIELDS[6], pictureUrl)
      writer.writeString(RESPONSE_FIELDS[7], displayName)
    }
  }

  companion object {
    /**
     * Only __typename, id and displayName are declared non-null; the five middle fields may be
     * absent. For example, a user with no jobTitle still parses, with jobTitle set to null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null),
      ResponseField.forString("displayName", "displayName", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """fragment ExternalUser on ExternalUser {
        |  __typename
        |  id
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  pictureUrl
        |  displayName
        |}""".trimMargin()

    fun invoke(reader: ResponseReader): ExternalUser {
      // Only the three required reads use !!, so a missing id or displayName throws, while missing
      // optional fields simply become null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val firstName = reader.readString(RESPONSE_FIELDS[2])
      val lastName = reader.readString(RESPONSE_FIELDS[3])
      val jobTitle = reader.readString(RESPONSE_FIELDS[4])
      val organization = reader.readString(RESPONSE_FIELDS[5])
      val pictureUrl = reader.readString(RESPONSE_FIELDS[6])
      // displayName is read last because it sits at index 7. Moving it in the array without
      // changing this index would read the wrong field.
      val displayName = reader.readString(RESPONSE_FIELDS[7])!!
      return ExternalUser(
              __typename = __typename,
              id = id,
              firstName = firstName,
              lastName = lastName,
              jobTitle = jobTitle,
              organization = organization,
              pictureUrl = pictureUrl,
              displayName = displayName
      )
    }

    fun Mapper(): ResponseFieldMapper<ExternalUser> {
      return ResponseFieldMapper { reader ->
        ExternalUser.invoke(reader)
      }
    }
  }
}
