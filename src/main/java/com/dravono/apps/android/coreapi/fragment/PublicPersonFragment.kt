package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PersonTypeEnum

/**
 * Holds one public person as returned by the PublicPersonFragment GraphQL fragment, and converts
 * it to and from Apollo's response reader and writer. The companion's invoke reads each property
 * from the field at a fixed position in RESPONSE_FIELDS, and Mapper wraps invoke for Apollo.
 * marshaller writes the properties back using the same positions. The array order, the reader, the
 * writer and FRAGMENT_DEFINITION must all stay in step, because every field is looked up by its
 * index.
 */
data class PublicPersonFragment(
  val __typename: String = "Core_PublicPersonInterface",
  val firstName: String?,
  val lastName: String?,
  val job: String?,
  val jobBis: String?,
  val type: Core_PersonTypeEnum?,
  val organization: String?,
  val biography: String?,
  val interests: List<String>?,
  val skills: List<String>?,
  val photoUrl: String?,
  val photoThumbnail: String?
) {
  /**
   * Writes the properties in the same index order that invoke reads them.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this.firstName)
    writer.writeString(RESPONSE_FIELDS[2], this.lastName)
    writer.writeString(RESPONSE_FIELDS[3], this.job)
    writer.writeString(RESPONSE_FIELDS[4], this.jobBis)
    // The enum is written as its raw string, and a null type writes null.
    writer.writeString(RESPONSE_FIELDS[5], this.type?.rawValue)
    writer.writeString(RESPONSE_FIELDS[6], this.organization)
    writer.writeString(RESPONSE_FIELDS[7], this.biography)
    // A null list is passed on as null, and the lambda's ?. then writes no items.
    writer.writeList(RESPONSE_FIELDS[8], this.interests) { list, listItemWriter ->
      list?.forEach {
        listItemWriter.writeString(it)
      }
    }
    writer.writeList(RESPONSE_FIELDS[9], this.skills) { list, listItemWriter ->
      list?.forEach {
        listItemWriter.writeString(it)
      }
    }
    writer.writeString(RESPONSE_FIELDS[10], this.photoUrl)
    writer.writeString(RESPONSE_FIELDS[11], this.photoThumbnail)
  }

  companion object {
    /**
     * The first name is the key in the response, and the second is the field queried on the
     * server. For example, job is read from jobTitle. The last two entries both query photoUrl,
     * with size ORIGINAL and SMALL, and are told apart only by their response names.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forString("job", "jobTitle", null, true, null),
      ResponseField.forString("jobBis", "secondJobTitle", null, true, null),
      ResponseField.forEnum("type", "personType", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forString("biography", "biography", null, true, null),
      ResponseField.forList("interests", "interests", null, true, null),
      ResponseField.forList("skills", "labels", null, true, null),
      ResponseField.forString("photoUrl", "photoUrl", mapOf("size" to "ORIGINAL"), true, null), ResponseField.forString("photoThumbnail", "photoUrl", mapOf("size" to "SMALL"), true, null)
    )

    /**
     * These aliases must match the response names in RESPONSE_FIELDS, or the reader will not find
     * the values.
     */
    val FRAGMENT_DEFINITION: String = "fragment PublicPersonFragment on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  job: jobTitle\n  jobBis: secondJobTitle\n  type: personType\n  organization\n  biography\n  interests\n  skills: labels\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n}"

    fun Mapper(): ResponseFieldMapper<PublicPersonFragment> = ResponseFieldMapper.invoke { invoke(it) }

    /**
     * __typename and every list item are forced with !!, so a missing value there throws, while a
     * whole list may still be null. The type string goes through safeValueOf rather than a direct
     * enum lookup.
     */
    operator fun invoke(reader: ResponseReader): PublicPersonFragment = PublicPersonFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      firstName = reader.readString(RESPONSE_FIELDS[1]),
      lastName = reader.readString(RESPONSE_FIELDS[2]),
      job = reader.readString(RESPONSE_FIELDS[3]),
      jobBis = reader.readString(RESPONSE_FIELDS[4]),
      type = reader.readString(RESPONSE_FIELDS[5])?.let { Core_PersonTypeEnum.safeValueOf(it) },
      organization = reader.readString(RESPONSE_FIELDS[6]),
      biography = reader.readString(RESPONSE_FIELDS[7]),
      interests = reader.readList(RESPONSE_FIELDS[8]) { it.readString() }?.map { it!! },
      skills = reader.readList(RESPONSE_FIELDS[9]) { it.readString() }?.map { it!! },
      photoUrl = reader.readString(RESPONSE_FIELDS[10]),
      photoThumbnail = reader.readString(RESPONSE_FIELDS[11])
    )
  }
}
