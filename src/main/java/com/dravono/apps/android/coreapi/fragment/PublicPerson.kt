/*
 * Maps one GraphQL fragment result for a public person between a response reader and typed Kotlin
 * data, and writes it back out through a marshaller. The companion invoke reads each scalar and
 * nested object by its index in RESPONSE_FIELDS, and marshaller writes the same indices in the
 * same order, so the array, the reader and the writer must stay aligned. Nested userInfo and
 * company objects read their own __typename and then hand the same reader to a Fragments holder
 * that delegates to the shared top-level UserInfo and Company fragment classes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every String? property maps to a field declared optional in RESPONSE_FIELDS, while userInfo is
 * non-null because its field is declared required and its read is forced with !!.
 */
data class PublicPerson(
  val __typename: String = "Core_PublicPersonInterface",
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val biography: String?,
  val photoUrl: String?,
  val photoThumbnail: String?,
  val userInfo: UserInfo,
  val company: Company?
) {
  /**
   * Writes fields at the indices invoke reads them from, so reading then marshalling keeps each
   * value under its response name, for example photoThumbnail stays under its alias rather than
   * photoUrl.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { responseWriter ->
    responseWriter.writeString(RESPONSE_FIELDS[0], this@PublicPerson.__typename)
    responseWriter.writeString(RESPONSE_FIELDS[1], this@PublicPerson.firstName)
    responseWriter.writeString(RESPONSE_FIELDS[2], this@PublicPerson.lastName)
    responseWriter.writeString(RESPONSE_FIELDS[3], this@PublicPerson.jobTitle)
    responseWriter.writeString(RESPONSE_FIELDS[4], this@PublicPerson.organization)
    responseWriter.writeString(RESPONSE_FIELDS[5], this@PublicPerson.biography)
    responseWriter.writeString(RESPONSE_FIELDS[6], this@PublicPerson.photoUrl)
    responseWriter.writeString(RESPONSE_FIELDS[7], this@PublicPerson.photoThumbnail)
    responseWriter.writeObject(RESPONSE_FIELDS[8], this@PublicPerson.userInfo.marshaller())
    // A null company writes a null object here, matching the optional company field.
    responseWriter.writeObject(RESPONSE_FIELDS[9], this@PublicPerson.company?.marshaller())
  }

  /**
   * Wraps the userInfo selection: a __typename plus the spread UserInfo fragment, kept apart so
   * the fragment class can be shared by other selections.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
      // The fragment's fields are written into the same writer as __typename, not as a nested
      // object, because the spread fields sit at the same level as __typename.
      this@UserInfo.fragments.marshaller().marshal(responseWriter)
    }

    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeFragment(this@Fragments.userInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment(
              "__typename",
              "__typename",
              null
            )
        )

        /**
         * Reads through a fragment field and builds the shared UserInfo from the same reader; the
         * !! throws if the reader yields no fragment.
         */
        operator fun invoke(reader: ResponseReader): UserInfo.Fragments {
          val userInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader2 ->
              com.dravono.apps.android.coreapi.fragment.UserInfo.invoke(reader2) }!!
          return Fragments(userInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          this.invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename",
            null,
            false,
            null),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ))

      /**
       * Reads the object's __typename first, then passes this same reader to Fragments so the
       * spread fields come from the same object.
       */
      operator fun invoke(reader: ResponseReader): UserInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = UserInfo.Fragments.invoke(reader)
        return UserInfo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper.invoke { reader ->
        this.invoke(reader) }
    }
  }

  /**
   * Same shape as UserInfo, but for the optional company selection spreading the Company fragment.
   */
  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], this@Company.__typename)
      this@Company.fragments.marshaller().marshal(responseWriter)
    }

    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeFragment(this@Fragments.company.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment(
              "__typename",
              "__typename",
              null
            )
        )

        operator fun invoke(reader: ResponseReader): Company.Fragments {
          // As with UserInfo, a missing fragment throws through !! rather than producing a null
          // company.
          val company = reader.readFragment(RESPONSE_FIELDS[0]) { reader2 ->
              com.dravono.apps.android.coreapi.fragment.Company.invoke(reader2) }!!
          return Fragments(company)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          this.invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename",
            null,
            false,
            null),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ))

      /**
       * Only reached when the company object exists, since the outer readObject skips this block
       * for null.
       */
      operator fun invoke(reader: ResponseReader): Company {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Company.Fragments.invoke(reader)
        return Company(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper.invoke { reader ->
        this.invoke(reader) }
    }
  }

  companion object {
    /**
     * GraphQL source of this fragment; the size arguments and the photoThumbnail alias here must
     * match the argument maps and response names in RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = "fragment PublicPerson on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  biography\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  company {\n    __typename\n    ...Company\n  }\n}"

    /**
     * The fourth argument marks the field optional: false for __typename and userInfo, true for
     * the rest, which decides where invoke uses !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null),
      ResponseField.forString(
        "firstName",
        "firstName",
        null,
        true,
        null),
      ResponseField.forString(
        "lastName",
        "lastName",
        null,
        true,
        null),
      ResponseField.forString(
        "jobTitle",
        "jobTitle",
        null,
        true,
        null),
      ResponseField.forString(
        "organization",
        "organization",
        null,
        true,
        null),
      ResponseField.forString(
        "biography",
        "biography",
        null,
        true,
        null),
      ResponseField.forString(
        "photoUrl",
        "photoUrl",
        mapOf(
            "size" to
            "ORIGINAL"),
        true,
        null),
      // photoThumbnail is an alias of photoUrl requested in the small size
      ResponseField.forString(
        "photoThumbnail",
        "photoUrl",
        mapOf(
            "size" to
            "SMALL"),
        true,
        null),
      ResponseField.forObject(
        "userInfo",
        "userInfo",
        null,
        false,
        null),
      ResponseField.forObject(
        "company",
        "company",
        null,
        true,
        null))

    /**
     * Builds a PublicPerson from one response object, with nested objects read through child
     * readers.
     */
    operator fun invoke(reader: ResponseReader): PublicPerson {
      // __typename is required, so a null value throws here.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val firstName = reader.readString(RESPONSE_FIELDS[1])
      val lastName = reader.readString(RESPONSE_FIELDS[2])
      val jobTitle = reader.readString(RESPONSE_FIELDS[3])
      val organization = reader.readString(RESPONSE_FIELDS[4])
      val biography = reader.readString(RESPONSE_FIELDS[5])
      val photoUrl = reader.readString(RESPONSE_FIELDS[6])
      val photoThumbnail = reader.readString(RESPONSE_FIELDS[7])
      // userInfo is required, so a missing object throws through !!.
      val userInfo = reader.readObject(RESPONSE_FIELDS[8]) { reader2 ->
          UserInfo.invoke(reader2) }!!
      // company stays null when the response has none, with no !! here.
      val company = reader.readObject(RESPONSE_FIELDS[9]) { reader2 ->
          Company.invoke(reader2) }
      return PublicPerson(__typename, firstName, lastName, jobTitle, organization, biography, photoUrl,
          photoThumbnail, userInfo, company)
    }

    /**
     * Wraps invoke as a mapper for callers that take a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<PublicPerson> = ResponseFieldMapper.invoke { reader ->
      this.invoke(reader) }
  }
}
