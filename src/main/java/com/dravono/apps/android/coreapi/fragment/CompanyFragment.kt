/*
 * Holds the company fields selected by a GraphQL fragment and converts them to and from Apollo's
 * response format. The companion builds an instance from a ResponseReader by reading each
 * RESPONSE_FIELDS entry by index, and marshaller writes the values back using the same indices, so
 * the array, the reader and the writer must stay aligned. The response keys logoUrl and
 * logoThumbnail read the same server field with different size arguments, and skills is an alias
 * for tags.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CompanyFragment(
  val __typename: String = "Core_Company",
  val name: String?,
  val description: String?,
  val industry: String?,
  val size: String?,
  val skills: List<String?>?,
  val logoUrl: String?,
  val logoThumbnail: String?,
  val websiteUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      // Each index matches its entry in RESPONSE_FIELDS, and __typename is the only field declared
      // non-nullable there.
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], name)
      it.writeString(RESPONSE_FIELDS[2], description)
      it.writeString(RESPONSE_FIELDS[3], industry)
      it.writeString(RESPONSE_FIELDS[4], size)
      // A null skills list is passed to writeList as is, while each item of a non-null list,
      // including null items, is written as a string.
      it.writeList(RESPONSE_FIELDS[5], skills) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      it.writeString(RESPONSE_FIELDS[6], logoUrl)
      it.writeString(RESPONSE_FIELDS[7], logoThumbnail)
      it.writeString(RESPONSE_FIELDS[8], websiteUrl)
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its leading "|", leaving the fragment text
     * used in queries.
     */
    val FRAGMENT_DEFINITION: String = """fragment CompanyFragment on Core_Company {
      |  __typename
      |  name
      |  description
      |  industry
      |  size
      |  skills: tags
      |  logoUrl(size: ORIGINAL)
      |  logoThumbnail: logoUrl(size: SMALL)
      |  websiteUrl
      |}""".trimMargin()

    /**
     * Each entry gives the response key, the server field name, arguments, whether the value may
     * be null, and conditions.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("industry", "industry", null, true, null),
      ResponseField.forString("size", "size", null, true, null),
      ResponseField.forList("skills", "tags", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", mapOf<String, Any>(
        "size" to
            "ORIGINAL"
      ), true, null),
      ResponseField.forString("logoThumbnail", "logoUrl", mapOf<String, Any>(
        "size" to
            "SMALL"
      ), true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): CompanyFragment = reader.run {
      // The !! throws if __typename comes back null.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val name = readString(RESPONSE_FIELDS[1])
      val description = readString(RESPONSE_FIELDS[2])
      val industry = readString(RESPONSE_FIELDS[3])
      val size = readString(RESPONSE_FIELDS[4])
      val skills = readList<String>(RESPONSE_FIELDS[5]) { it.readString() }
      val logoUrl = readString(RESPONSE_FIELDS[6])
      val logoThumbnail = readString(RESPONSE_FIELDS[7])
      val websiteUrl = readString(RESPONSE_FIELDS[8])
      CompanyFragment(__typename, name, description,
        industry, size, skills, logoUrl, logoThumbnail, websiteUrl)
    }

    fun Mapper(): ResponseFieldMapper<CompanyFragment> {
      // Wraps invoke so Apollo can map a response into this fragment.
      return ResponseFieldMapper { invoke(it) }
    }
  }
}
