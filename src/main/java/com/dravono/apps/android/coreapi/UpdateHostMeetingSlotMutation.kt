/*
 * Defines a GraphQL mutation that updates one host meeting slot, identified by `meetingId`, with
 * an input object, and maps the server's reply into typed Kotlin objects. The outer class supplies
 * the operation name, id, query text and variables, and builds request bodies and parses responses
 * through the Apollo helpers. On parsing, `responseFieldMapper` hands the reader to `Data`, which
 * reads the `Core_updateHostMeeting` object, which reads its `__typename` and then the
 * `HostMeeting` fragment. Each nested type has a `marshaller` that writes the same fields back out
 * in the same order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only `meetingId` and `input` are primary-constructor properties, so they alone decide the
 * `equals`, `hashCode` and `copy` results of this data class.
 */
data class UpdateHostMeetingSlotMutation(
  val meetingId: String,
  val input: Core_UpdateHostMeetingInput
) : Mutation<UpdateHostMeetingSlotMutation.Data, UpdateHostMeetingSlotMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips it. It is assigned once in the `init` block,
   * after the constructor properties it reads are already set.
   */
  @Transient
  private val variables: Operation.Variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  /**
   * The raw data and the wrapped data are the same type here, so the value passes through
   * unchanged, including null.
   */
  override fun wrapData(data: Data?) = data

  override fun variables() = variables

  /**
   * Parsing of the `data` object of a response starts here and descends through `Data.invoke`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Defaults to sending the full query document without automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
      this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio `Buffer` so the `BufferedSource` overload can do the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Holds the mutation's result object: its GraphQL type name plus the fields selected by the
   * `HostMeeting` fragment.
   */
  data class Core_updateHostMeeting(
    val __typename: String = "Core_HostMeeting",
    val fragments: Fragments
  ) {
    // Writes `__typename` first and then the fragment's fields, the same order in which `invoke`
    // reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateHostMeeting {
        // The field is declared non-null, so a missing `__typename` in the response ends in a
        // `NullPointerException` here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader and the same JSON object, not from a nested
        // field, because `...HostMeeting` is spread directly into this selection.
        val fragments = Fragments.invoke(reader)
        return Core_updateHostMeeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_updateHostMeeting> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    data class Fragments(
      val hostMeeting: HostMeeting
    ) {
      /**
       * `writeFragment` merges the fragment's fields into the current object rather than nesting
       * them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(hostMeeting.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on `__typename`, so the reader can check the object's type before
         * it applies the `HostMeeting` mapping.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If the reader yields null, for example because the type does not match, the `!!`
          // throws instead of returning a partial result.
          val hostMeeting = reader.readFragment<HostMeeting>(RESPONSE_FIELDS[0]) {
            HostMeeting.invoke(it)
          }!!
          return Fragments(
            hostMeeting = hostMeeting
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }
  }

  /**
   * Root of the response data, holding the single `Core_updateHostMeeting` field that the mutation
   * selects.
   */
  data class Data(
    val core_updateHostMeeting: Core_updateHostMeeting
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_updateHostMeeting.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the field's `meetingId` argument to the `meetingId` variable and
       * its `data` argument to the `input` variable. This matches `data: $input` in the query
       * document, so the names must stay in step with `variables()`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "Core_updateHostMeeting",
        "Core_updateHostMeeting",
        mapOf<String, Any>("meetingId" to
          mapOf<String, Any>("kind" to "Variable", "variableName" to "meetingId"), "data" to
          mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is non-null, so a response whose mutation result is null fails here rather
        // than producing a `Data` object.
        val core_updateHostMeeting = reader.readObject<Core_updateHostMeeting>(RESPONSE_FIELDS[0]) {
          Core_updateHostMeeting.invoke(it)
        }!!
        return Data(
          core_updateHostMeeting = core_updateHostMeeting
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Value returned by `operationId()`. It is fixed for this operation and is not computed at
     * runtime.
     */
    const val OPERATION_ID: String =
        "6051e4663a0c241456093081e2ab137100db38efb7413f7f038544cb2fc12d33"

    /**
     * `${'$'}` puts a literal dollar sign into the text, since a bare `$meetingId` would be a
     * Kotlin string template. `trimMargin` strips everything up to each leading `|`, and the
     * minifier then compacts the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation UpdateHostMeetingSlotMutation(${'$'}meetingId: ID!, ${'$'}input: Core_UpdateHostMeetingInput!) {
        |  Core_updateHostMeeting(meetingId: ${'$'}meetingId, data: ${'$'}input) {
        |    __typename
        |    ...HostMeeting
        |  }
        |}
        |fragment HostMeeting on Core_HostMeeting {
        |  __typename
        |  id
        |  starts(format: ISO8601)
        |  ends(format: ISO8601)
        |  isAvailable
        |  booking {
        |    __typename
        |    ...UserMeetingBooking
        |    ...ExhibitorMeetingBooking
        |  }
        |}
        |fragment UserMeetingBooking on Core_UserMeetingBooking {
        |  __typename
        |  status
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  withUser {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  withPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        |fragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {
        |  __typename
        |  status
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  assignedUser: withUser {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  assignedPerson: withPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        |fragment MeetingPlace on Core_MeetingPlace {
        |  __typename
        |  id
        |  name
        |  group
        |  capacity
        |  isVirtual
        |}
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        |fragment BasicEventPersonInfo on Core_EventPerson {
        |  __typename
        |  id
        |  userId
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  photoUrl
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  type {
        |    __typename
        |    value
        |  }
        |}
        |fragment EventBasicInfo on Core_Event {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  bannerUrl
        |  endsAt(format: ISO8601)
        |  type
        |  timezone
        |  contents {
        |    __typename
        |    views {
        |      __typename
        |      ...MyVisitEventView
        |    }
        |  }
        |  userStatus {
        |    __typename
        |    isAdmin
        |    isAttending
        |  }
        |  canRegister
        |  ticketUrl
        |  community {
        |    __typename
        |    id
        |  }
        |}
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returned by `name()`; the string matches the operation name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateHostMeetingSlotMutation"
    }
  }

  init {
    // Built once per instance. `valueMap` makes a fresh mutable map on each call, so callers that
    // change the result do not affect later calls.
    variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("meetingId", meetingId)
        put("input", input)
      }

      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // `meetingId` is written through the `ID` custom scalar adapter, while `input` is serialized
      // by its own marshaller as a nested object. The keys match the `$meetingId` and `$input`
      // names in the query.
      it.writeCustom("meetingId", CustomType.ID, meetingId)
      it.writeObject("input", input.marshaller())
    }
    }
    }
}
