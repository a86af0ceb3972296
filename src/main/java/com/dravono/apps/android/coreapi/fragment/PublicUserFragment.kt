/*
 * Converts one GraphQL fragment response for a public user between Apollo's
 * ResponseReader/ResponseFieldMarshaller API and immutable Kotlin values. Every class keeps a
 * RESPONSE_FIELDS array in its companion, and its invoke(reader) and marshaller() index that array
 * in the same order, so the indexes are what tie reading and writing together. Nested objects are
 * read through readObject callbacks that delegate to the nested class's invoke, and written by
 * handing the nested marshaller to writeObject. Company is the exception: its fragment spread is
 * read from and written to the same reader or writer rather than to a nested object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_UserStatusEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Fields marked non-nullable in RESPONSE_FIELDS (__typename, id, meetingFeatureAvailable) are
 * asserted with !! when read, so a response lacking any of them throws a NullPointerException
 * instead of building a partial object.
 */
data class PublicUserFragment(
  val __typename: String = "Core_PublicUserInterface",
  val id: String,
  val meetingFeatureAvailable: MeetingFeatureAvailable,
  val userStatus: Core_UserStatusEnum?,
  val commonConnections: CommonConnections?,
  val company: Company?
) {
  /**
   * Nullable members pass null straight to the writer, so an absent userStatus, commonConnections
   * or company is written as a null field rather than being skipped.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds only because RESPONSE_FIELDS[1] is built with forCustomType; reordering the
    // array would make it fail at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], meetingFeatureAvailable.marshaller())
    // The enum goes out as its rawValue string, the same form invoke reads back through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[3], userStatus?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[4], commonConnections?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], company?.marshaller())
  }

  /**
   * Holds the result of isUserResourceAvailable called with resource HAS_EVENT_MEETINGS, exposed
   * under the alias meetingFeatureAvailable.
   */
  data class MeetingFeatureAvailable(
    val __typename: String = "Core_ResourceAvailable",
    val available: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], available)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null, false, null),
          ResponseField.forBoolean("available","available", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<MeetingFeatureAvailable> = ResponseFieldMapper {
        MeetingFeatureAvailable(it)
      }

      /**
       * Both fields are declared non-nullable, so a missing value fails at the !! here.
       */
      operator fun invoke(reader: ResponseReader): MeetingFeatureAvailable =
        MeetingFeatureAvailable(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          available = reader.readBoolean(RESPONSE_FIELDS[1])!!
        )
    }
  }

  /**
   * Only totalEdges is selected from the page info, so this carries a count without any edges.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val totalEdges: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalEdges)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forInt("totalEdges","totalEdges", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
        PageInfo(it)
      }

      operator fun invoke(reader: ResponseReader): PageInfo =
        PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          totalEdges = reader.readInt(RESPONSE_FIELDS[1])!!
        )
    }
  }

  data class CommonConnections(
    val __typename: String = "Core_EdgeListConnectionUnion",
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null pageInfo yields a null marshaller, which writes the field as null.
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null, false, null),
          ResponseField.forObject("pageInfo","pageInfo", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<CommonConnections> = ResponseFieldMapper {
        CommonConnections(it)
      }

      operator fun invoke(reader: ResponseReader): CommonConnections =
        CommonConnections(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            PageInfo(reader)
          }
        )
    }
  }

  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written onto the same writer as __typename, mirroring invoke,
      // which reads Fragments from the same reader rather than from a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val companyFragment: CompanyFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(companyFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename; readFragment uses it to decide whether to build
         * the spread from the current object.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename","__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }

        /**
         * The readFragment result is asserted non-null, so a Company whose spread comes back null
         * throws here.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
            companyFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              CompanyFragment(reader)
            }!!
          )
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null, false, null),
      ResponseField.forString("__typename","__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper {
        Company(it)
      }

      operator fun invoke(reader: ResponseReader): Company =
        Company(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          // fragment spreads are read from the same object
          fragments = Fragments(reader)
        )
    }
  }

  companion object {
    /**
     * Index order here is the contract for invoke and marshaller. The id field is read from the
     * response key _id, and meetingFeatureAvailable carries the argument map resource to
     * HAS_EVENT_MEETINGS. Only entries 3 to 5 are optional.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forCustomType("id","_id", null, false, CustomType.ID, null),
        ResponseField.forObject("meetingFeatureAvailable","isUserResourceAvailable",
          mapOf("resource" to "HAS_EVENT_MEETINGS"), false, null),
        ResponseField.forEnum("userStatus","userStatus", null, true, null),
        ResponseField.forObject("commonConnections","commonConnections", null, true, null),
        ResponseField.forObject("company","company", null, true, null)
    )

    /**
     * Wraps invoke so callers that expect a ResponseFieldMapper can build the fragment.
     */
    fun Mapper(): ResponseFieldMapper<PublicUserFragment> = ResponseFieldMapper {
      PublicUserFragment(it)
    }

    /**
     * userStatus is read as a plain string and converted with safeValueOf; a null string stays
     * null instead of reaching the enum lookup.
     */
    operator fun invoke(reader: ResponseReader): PublicUserFragment =
      PublicUserFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        meetingFeatureAvailable = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          MeetingFeatureAvailable(reader)
        }!!,
        userStatus = reader.readString(RESPONSE_FIELDS[3])?.let { Core_UserStatusEnum.safeValueOf(it) },
        commonConnections = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          CommonConnections(reader)
        },
        company = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
          Company(reader)
        }
      )

    /**
     * trimMargin removes everything up to and including each line's leading pipe, leaving the
     * fragment text that the RESPONSE_FIELDS entries must match field for field, aliases included.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment PublicUserFragment on Core_PublicUserInterface {
      |  __typename
      |  id: _id
      |  meetingFeatureAvailable: isUserResourceAvailable(resource: HAS_EVENT_MEETINGS) {
      |    __typename
      |    available
      |  }
      |  userStatus
      |  commonConnections {
      |    __typename
      |    pageInfo {
      |      __typename
      |      totalEdges
      |    }
      |  }
      |  company {
      |    __typename
      |    ... CompanyFragment
      |  }
      |}""".trimMargin()
  }
}
