/*
 * Sends one GraphQL mutation that submits an exhibitor meeting request and reads back the
 * resulting meeting. The class holds a single input value. variables() exposes that value both as
 * a map and through a marshaller that writes it under "input". composeRequestBody hands the
 * operation, with the document, id and name from the companion, to OperationRequestBodyComposer.
 * On the way back, every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, then Core_sendExhibitorMeetingRequestV2, then its Fragments
 * holder around an ExhibitorMeeting; the marshaller methods walk the same tree in the same order
 * to write it out again.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.dravono.apps.android.coreapi.type.Core_SendExhibitorMeetingRequestV2Input
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "PropertyName",
    "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
/**
 * Only input is a constructor property, so equals, hashCode and toString depend on input alone and
 * ignore the variables object declared in the body.
 */
data class SendExhibitorMeetingRequestMutation(
  val input: Core_SendExhibitorMeetingRequestV2Input
) : Mutation<SendExhibitorMeetingRequestMutation.Data,
    SendExhibitorMeetingRequestMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two flags are forwarded unchanged, so callers choose how the body is built.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this, 
          autoPersistQueries = autoPersistQueries, 
          withQueryDocument = withQueryDocument, 
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so the
   * request asks for the full query text; the no-argument form also uses
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * All other parse overloads delegate here, so custom scalar handling is decided by the adapters
   * passed at this point.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString is written into a new okio Buffer so it can be read through the BufferedSource
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The wrapped type and Data are the same, so the value passes through as is and null stays null.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * The parser calls this at the root of the response; it builds Data straight from the reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> {
      // A new map is built on every call; its only key, "input", must match the $input variable
      // declared in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    public override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        public override fun marshal(writer: InputFieldWriter) {
          // The input type's own marshaller writes its fields nested under the "input" key.
          writer.writeObject("input", input.marshaller())
        }
      }
    }
  }

  /**
   * Result object of the mutation field; the __typename default is the type the ExhibitorMeeting
   * fragment is declared on.
   */
  public data class Core_sendExhibitorMeetingRequestV2(
    public val __typename: String = "Core_ExhibitorMeeting",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // __typename is written first and the fragment's fields go into the same writer level, the
        // same order invoke reads them in.
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    public companion object {
      /**
       * Only index 0 is read or written in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader):
          Core_sendExhibitorMeetingRequestV2 {
        // If __typename comes back null or missing, !! throws NullPointerException and the whole
        // parse fails.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment reads from the same reader rather than a nested object, because in the
        // response its fields sit beside __typename.
        val fragments = Fragments(reader)
        return Core_sendExhibitorMeetingRequestV2(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Gives the same result as invoke, wrapped as a ResponseFieldMapper for APIs that take a
       * mapper.
       */
      public fun Mapper(): ResponseFieldMapper<Core_sendExhibitorMeetingRequestV2> =
          object : ResponseFieldMapper<Core_sendExhibitorMeetingRequestV2> {
        public override fun map(responseReader: ResponseReader):
            Core_sendExhibitorMeetingRequestV2 = Core_sendExhibitorMeetingRequestV2(responseReader)
      }
    }

    /**
     * Holds the result of the ...ExhibitorMeeting spread, kept apart from the plain __typename
     * field.
     */
    public data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          // writeFragment writes the fragment's fields into the current object instead of nesting
          // them under a key.
          writer.writeFragment(exhibitorMeeting.marshaller())
        }
      }

      public companion object {
        /**
         * A single fragment entry keyed on __typename, passed to readFragment in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The reader is handed to ExhibitorMeeting's own invoke; a null fragment result makes !!
          // throw, so Fragments never holds a null meeting.
          val exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
          return Fragments(
            exhibitorMeeting = exhibitorMeeting
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<Fragments> {
          public override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }
      }
    }
  }

  /**
   * Root of the response; its one field is non-null, so a successful parse always carries a
   * meeting.
   */
  public data class Data(
    val core_sendExhibitorMeetingRequestV2: Core_sendExhibitorMeetingRequestV2
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], core_sendExhibitorMeetingRequestV2.marshaller())
      }
    }

    public companion object {
      /**
       * The argument map records that the field's "data" argument takes the variable named
       * "input", mirroring (data: $input) in the document; the response name keeps the capitalised
       * spelling used there.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_sendExhibitorMeetingRequestV2", "Core_sendExhibitorMeetingRequestV2",
              mapOf(
                  "data" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "input"
                    )
                ), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data {
        // If the mutation field is null in the response, !! throws here instead of yielding Data
        // with a missing result.
        val core_sendExhibitorMeetingRequestV2 = reader.readObject<Core_sendExhibitorMeetingRequestV2>(RESPONSE_FIELDS[0]) { reader ->
          Core_sendExhibitorMeetingRequestV2.invoke(reader)
        }!!
        return Data(
          core_sendExhibitorMeetingRequestV2 = core_sendExhibitorMeetingRequestV2
        )
      }

      /**
       * Same mapping as responseFieldMapper() on the operation, reachable without an operation
       * instance.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        public override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId() and given to the composer along with the document text.
     */
    public const val OPERATION_ID: String =
        "5a8e10f76bb798603a2005dc573b4d47135caf90082ecf4ef7a958fb3c7c275e"

        /**
         * trimMargin drops each line's leading whitespace and the '|' margin, so "          |
         * __typename" becomes "  __typename". ${'$'} produces a literal dollar sign so $input is
         * not read as a Kotlin string template. The minifier then reduces the whitespace. Every
         * fragment that is spread, directly or through other fragments, is defined in this one
         * string, since GraphQL needs all used fragments in the same document.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation SendExhibitorMeetingRequestMutation(${'$'}input: Core_SendExhibitorMeetingRequestV2Input!) {
          |  Core_sendExhibitorMeetingRequestV2(data: ${'$'}input) {
          |    __typename
          |    ...ExhibitorMeeting
          |  }
          |}
          |fragment ExhibitorMeeting on Core_ExhibitorMeeting {
          |  __typename
          |  id
          |  starts(format: ISO8601)
          |  ends(format: ISO8601)
          |  places {
          |    __typename
          |    ...MeetingPlace
          |  }
          |  booking {
          |    __typename
          |    ...ExhibitorMeetingBooking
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
          |}""".trimMargin()
        )

    /**
     * The name returned matches the operation name written after the mutation keyword in
     * QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "SendExhibitorMeetingRequestMutation"
    }
  }
}
