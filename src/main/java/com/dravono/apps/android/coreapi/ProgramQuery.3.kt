package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

class ProgramQuery(
  val programId: String
) : Query<ProgramQuery.Data, Data, Operation.Variables> {
  /**
   * The returned text must match what the server expects for the operation named below, since both
   * are sent together.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  companion object {
    /**
     * Field ids, the exhibitor page size of 200 and the similar-plannings page size of 1 are fixed
     * inside the document, so changing what is fetched means editing this string rather than
     * passing variables; only programId is a variable.
     */
    val QUERY_DOCUMENT: String =
        "query Program(\$programId: String!) { program(programId: \$programId) { __typename fields(fieldIds: [\"cf16bc6a-ab23-4e45-ac5d-9989d8672d9a\", \"3b03410e-438a-4ac3-841e-87ca12b773ff\", \"f17989bd-afa2-48dd-b30e-95e71c70b3cd\", \"411d1078-8b69-4dae-9633-235f06c7f737\"]) { __typename ... FieldUnion } eventId ... ProgramBasicInfo exhibitorList(page: {offset: 0 size: 200}) { __typename ... BasicExhibitorInfo } ... ProgramExtendedInfo speakers { __typename ... BasicSpeakerInfo } bravano { __typename ... BasicExhibitorInfo } featuredWallItem { __typename ... BasicWallItemInfo } similarPlannings(page: {offset: 0 size: 1}) { __typename ... ProgramBasicInfo } languages { __typename ... LanguageInfo } recordingEnabled } }  fragment FieldUnion on Core_FieldUnion { __typename ... on Core_TextField {fieldId label sortOrder textValue } ... on Core_MultiSelectField {fieldId label sortOrder selectElements {  label } } ... on Core_UrlField {fieldId label urlValue sortOrder } }  fragment ProgramBasicInfo on Core_Planning { __typename id title startDate endDate scheduleDisplay }  fragment BasicExhibitorInfo on Core_Exhibitor { id name numberOfMembers contactCard { logo { paths { size url } } } }  fragment AuthorInfo on Core_Author { __typename id fullName description picture company position }  fragment AuthorBasicInfo on Core_Author { __typename id fullName company position }  fragment BasicSpeakerInfo on Core_Speaker { __typename id name contactCard { logo { paths { size url } } } }  fragment ProgramExtendedInfo on Core_Planning { __typename moderator { __typename ... on Core_Speaker { company position nameDisplay picture speakerId moderatorId: id socialLinks { type value } } } summary stream { __typename ... on Core_VirtualEvent { eventId channel access isRecording hasChat } } type typeLabel location tags speakerTitle accessSettings { __typename ... on Core_DefaultAccessSettings { type nbRegistered capacity eventAccess { __typename requiredAttendees standbyEnabled standbyLimit type reason mustBeLoggedIn linkText linkURL customText } } ... on Core_SpecificAttendeesSettings { type background accessAttendees { __typename ... on Core_Attendee { id name picture { paths { url } } position company } } nbRegistered capacity eventAccess { __typename requiredAttendees standbyEnabled standbyLimit type reason mustBeLoggedIn linkText linkURL customText } } ... on Core_CustomAccessSettings { type background capacity nbRegistered accessRestrictions { __typename requiredAttendees type label order linkText linkURL customText access } eventAccess { __typename requiredAttendees standbyEnabled standbyLimit type reason mustBeLoggedIn linkText linkURL customText } } } createdBy categories { label } description allDay streamDisplayFormat importedId location qna { __typename enabled } authorsData { __typename ... AuthorInfo } }  fragment BasicWallItemInfo on Core_WallItem { itemType title itemUrl itemId coverImage { paths { size url } } company position }"

    /**
     * The name must stay equal to the one declared after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName =
        object : OperationName {
          override fun name(): String = "Program"
        }
  }

  /**
   * One entry of exhibitorList; the type name defaults to Core_Exhibitor but invoke always
   * overwrites it with the value from the response.
   */
  data class ExhibitorList(val __typename: String = "Core_Exhibitor", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into the same writer after __typename, so its fields end up
        // flattened into this object rather than nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(basicExhibitorInfo.marshaller())
        }
      }

      companion object {
        /**
         * forFragment keyed on __typename lets the reader decide from the response type name
         * whether the fragment applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              BasicExhibitorInfo.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      /**
       * Both entries describe the same non-null __typename string; only index 0 is read or written
       * here, so reordering the array changes which entry the mapper and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      fun invoke(reader: ResponseReader): ExhibitorList {
        return ExhibitorList(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * One entry of fields; the union's concrete kind is decided inside FieldUnion, so this wrapper
   * keeps only the raw type name.
   */
  data class Field(val __typename: String = "Core_FieldUnion", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val fieldUnion: FieldUnion) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(fieldUnion.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            fieldUnion = reader.readFragment<FieldUnion>(RESPONSE_FIELDS[0]) { fragmentReader ->
              FieldUnion.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      fun invoke(reader: ResponseReader): Field {
        // readString with !! throws when __typename is absent, because the field is declared
        // non-null.
        return Field(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * The single planning returned by similarPlannings; the query asks for a page of size 1, so at
   * most one is expected per page.
   */
  data class SimilarPlanning(val __typename: String = "Core_Planning", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writing order mirrors reading order: type name first, then the fragment fields on the
        // same object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val programBasicInfo: ProgramBasicInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              ProgramBasicInfo.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SimilarPlanning> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      fun invoke(reader: ResponseReader): SimilarPlanning {
        return SimilarPlanning(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }
}
