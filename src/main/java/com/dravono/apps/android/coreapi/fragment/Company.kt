/*
 * Converts a company object in a GraphQL response to and from the Company data class. The
 * companion's RESPONSE_FIELDS array is shared by both directions. invoke reads fields by index
 * into a new Company, and marshaller writes them back at the same indices. The array order, the
 * read order and the write order must therefore stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class Company(
  val __typename: String = "Core_Company",
  val id: String,
  val name: String?,
  val description: String?,
  val industry: String?,
  val websiteUrl: String?,
  val logoUrl: String?,
  val size: String?,
  val tags: List<String>?,
  val userStatus: Core_CompanyUserStatus
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id entry is declared as a custom ID type, so it is cast to CustomTypeField; pointing
    // this index at a different kind of field would make the cast fail at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeString(RESPONSE_FIELDS[4], industry)
    writer.writeString(RESPONSE_FIELDS[5], websiteUrl)
    writer.writeString(RESPONSE_FIELDS[6], logoUrl)
    writer.writeString(RESPONSE_FIELDS[7], size)
    writer.writeList(RESPONSE_FIELDS[8], tags) { value, listItemWriter ->
      value?.forEach { value_ -> listItemWriter.writeString(value_) }
    }
    // The enum is written as its rawValue string, which the read side turns back into the enum
    // through safeValueOf.
    writer.writeString(RESPONSE_FIELDS[9], userStatus.rawValue)
  }

  companion object {
    /**
     * The fourth argument of each entry is the optional flag. Only __typename, id and userStatus
     * are non-optional, which matches the three !! asserts in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("industry", "industry", null, true, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forString("logoUrl", "logoUrl", null, true, null),
        ResponseField.forString("size", "size", null, true, null),
        ResponseField.forList("tags", "tags", null, true, null),
        ResponseField.forEnum("userStatus", "userStatus", null, false, null)
    )

    /**
     * Fragment text requesting the same ten fields that RESPONSE_FIELDS declares.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): Company = reader.run {
      // !! throws if a required field is null in the response.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val industry = readString(RESPONSE_FIELDS[4])
      val websiteUrl = readString(RESPONSE_FIELDS[5])
      val logoUrl = readString(RESPONSE_FIELDS[6])
      val size = readString(RESPONSE_FIELDS[7])
      // Each element is asserted non-null, so a tags list holding a null throws, while a null tags
      // field stays null.
      val tags = readList(RESPONSE_FIELDS[8]) { reader0 -> reader0.readString() }?.map { it!! }
      val userStatus =
          Core_CompanyUserStatus.safeValueOf(readString(RESPONSE_FIELDS[9])!!)
      Company(__typename, id, name, description, industry, websiteUrl, logoUrl, size, tags,
          userStatus)
    }

    /**
     * Wraps invoke so Company can be read wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper { invoke(it) }
  }
}
