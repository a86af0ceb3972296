/*
 * Defines the GraphQL mutation that sends one Core_SendFeedbackOnMeetingInput and reads back the
 * meeting it applies to, for the Apollo Android runtime. The input reaches the runtime through the
 * variables object, both as a marshaller that writes it under "input" and as a value map. Request
 * bodies are built by OperationRequestBodyComposer from this operation, with the minified document
 * and the operation id. Parsed responses become Data, then Core_sendFeedbackOnMeeting, then
 * Meeting, whose fields come from the shared Meeting fragment. Each nested type can also marshal
 * itself back to a ResponseWriter in the same field order it is read.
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
import com.dravono.apps.android.coreapi.type.Core_SendFeedbackOnMeetingInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality, hashCode and copy consider only input; the variables object below
 * is a body property and takes no part in them.
 */
data class SendFeedbackOnMeetingMutation(
  val input: Core_SendFeedbackOnMeetingInput
) : Mutation<SendFeedbackOnMeetingMutation.Data, SendFeedbackOnMeetingMutation.Data,
    Operation.Variables> {
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Returns the same variables instance on every call, built once when the mutation is
   * constructed.
   */
  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Each call returns a new mapper object that delegates to Data.invoke, so the root of the
   * response is read as Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override
        fun marshal(writer: InputFieldWriter) {
          // Nests the input object's own marshaller under the key "input", matching the $input
          // variable declared in the document and the argument map in Data's RESPONSE_FIELDS.
          writer.writeObject("input", input.marshaller())
        }
      }
    }

    // Builds a fresh map on each call, holding the input object itself rather than a serialized
    // form of it.
    override fun valueMap(): Map<String, Any?> {
      val _valueMap = mutableMapOf<String, Any?>()
      _valueMap["input"] = input

      return _valueMap
    }
  }

  /**
   * The data type and the wrapped type are both Data, so the parsed value is returned as is,
   * including null.
   */
  override fun wrapData(data: Data?) = data

  /**
   * Same string as OPERATION_ID in the companion; the two literals have to be changed together or
   * the constant and this method disagree.
   */
  override fun operationId(): String =
      "4a0ce2a441920773779a9c1cafa4b47d2ee477ce3579ba308b5db97caf077841"

  /**
   * All three overloads pass this operation to OperationRequestBodyComposer; this one lets the
   * caller choose whether to use automatic persisted queries and whether to include the query
   * document.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Defaults to no automatic persisted queries and a body that includes the query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      scalarTypeAdapters
  )
  
  /**
   * Same defaults as above, plus ScalarTypeAdapters.DEFAULT, so only the default scalar adapters
   * are used.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      ScalarTypeAdapters.DEFAULT
  )
  
  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Hands the source and this operation to SimpleOperationResponseParser, which produces the
   * Response wrapping Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  /**
   * Both overloads without adapters route through the adapter-taking ones with
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(
      byteString = byteString,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )
  
  override fun parse(source: BufferedSource): Response<Data> = parse(
      source = source,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Declares no meeting fields of its own beyond __typename; everything else is read through the
   * Meeting fragment held in fragments. The default __typename only applies when an instance is
   * built in code, because parsed instances take the server's value.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written into the same writer right after __typename, not nested
          // under a separate key, mirroring how invoke reads them.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    // Holds the one fragment this selection spreads; adding another fragment means extending both
    // invoke and marshaller here.
    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            val meeting = this@Fragments.meeting
            // Copied to a local because inside the anonymous object "this" refers to the
            // marshaller, not to Fragments.
            writer.writeFragment(meeting.marshaller())
          }
        }
      }

      companion object {
        /**
         * Creates an object ResponseFieldMapper for Fragments
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader) = invoke(responseReader)
        }


        /**
         * Maps the reader's current [ResponseReader] object into a [Fragments] instance.
         */
        operator
        fun invoke(reader: ResponseReader): Fragments {
          // Reads the fragment from the current reader object through the __typename-keyed
          // fragment field; the !! throws NullPointerException if no fragment comes back, so a
          // Fragments never holds null.
          val meeting = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Meeting.invoke(reader)
          }!!

          return Fragments(meeting)
        }

        /**
         * Keyed on __typename with null passed as the last argument; invoke reads the fragment
         * through this single entry.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      /**
       * Creates an object ResponseFieldMapper for Meeting
       */
      fun Mapper(): ResponseFieldMapper<Meeting> = object : ResponseFieldMapper<Meeting> {
        override fun map(responseReader: ResponseReader) = invoke(responseReader)
      }


      /**
       * Maps the reader's current [ResponseReader] object into a [Meeting] instance.
       */
      operator
      fun invoke(reader: ResponseReader): Meeting {
        // The !! makes a missing __typename fail with NullPointerException instead of producing a
        // Meeting.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader, not a nested one, because the fragment's fields sit in the same
        // response object as __typename.
        val fragments = Fragments.invoke(reader)

        return Meeting(__typename, fragments)
      }

      /**
       * Only the first entry is read or written by this class.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  /**
   * Send a feedback for a meeting.
   */
  data class Core_sendFeedbackOnMeeting(
    val __typename: String = "Core_SendFeedbackOnMeetingPayload",
    val meeting: Meeting
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order: __typename first, then meeting as a nested object
     * built by Meeting's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
        }
      }
    }

    companion object {
      /**
       * Creates an object ResponseFieldMapper for Core_sendFeedbackOnMeeting
       */
      fun Mapper(): ResponseFieldMapper<Core_sendFeedbackOnMeeting> = object :
          ResponseFieldMapper<Core_sendFeedbackOnMeeting> {
        override fun map(responseReader: ResponseReader) = invoke(responseReader)
      }


      /**
       * Maps the reader's current [ResponseReader] object into a [Core_sendFeedbackOnMeeting]
       * instance.
       */
      operator
      fun invoke(reader: ResponseReader): Core_sendFeedbackOnMeeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Unlike the payload in Data, meeting is required: a null value makes the outer !! throw,
        // which matches the false nullability flag on its entry in RESPONSE_FIELDS.
        val meeting = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          Meeting.invoke(reader!!)
        }!!

        return Core_sendFeedbackOnMeeting(__typename, meeting)
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("meeting", "meeting", null, false, null)
      )
    }
  }

  /**
   * The payload is nullable, so a response whose Core_sendFeedbackOnMeeting field is null still
   * parses into Data(null) rather than failing.
   */
  data class Data(
    val core_sendFeedbackOnMeeting: Core_sendFeedbackOnMeeting?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          val field = RESPONSE_FIELDS[0]
          val core_sendFeedbackOnMeeting = this@Data.core_sendFeedbackOnMeeting
          // With a null payload, writeObject receives a null marshaller, so the field is written
          // as null, which keeps writing symmetric with invoke.
          writer.writeObject(field, core_sendFeedbackOnMeeting?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Creates an object ResponseFieldMapper for Data
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = invoke(responseReader)
      }


      /**
       * Maps the reader's current [ResponseReader] object into a [Data] instance.
       */
      operator
      fun invoke(reader: ResponseReader): Data {
        // No !! on the result, so a null payload yields Data(null); the inner reader!! only
        // applies when the lambda runs.
        val core_sendFeedbackOnMeeting = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Core_sendFeedbackOnMeeting.invoke(reader!!)
        }

        return Data(core_sendFeedbackOnMeeting)
      }

      /**
       * The response key is spelled with a capital C to match the field name in the document. The
       * arguments map says the input argument takes its value from the operation variable named
       * input, which variables() supplies, and the true flag marks the field nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "Core_sendFeedbackOnMeeting",
          "Core_sendFeedbackOnMeeting",
          mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "input"
              )
          ),
          true,
          null
        )
      )
    }
  }

  /**
   * QUERY_DOCUMENT is minified once, when the companion is initialized; the \$ escapes stop Kotlin
   * from treating $input as a string template, so the server receives the variable reference
   * literally. Selections added to the document are not picked up until the matching invoke
   * methods read them.
   */
  companion object {
    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation SendFeedbackOnMeetingMutation($input: Core_SendFeedbackOnMeetingInput!) {
     *   Core_sendFeedbackOnMeeting(input: $input) {
     *     __typename
     *     meeting {
     *       __typename
     *       ...Meeting
     *     }
     *   }
     * }
     * fragment Meeting on Core_Meeting {
     *   __typename
     *   id
     *   beginsAt(format: ISO8601)
     *   endsAt(format: ISO8601)
     *   place {
     *     __typename
     *     ...MeetingPlace
     *   }
     *   status
     *   userRating
     *   event {
     *     __typename
     *     title
     *   }
     *   roundtable {
     *     __typename
     *     ...RoundtableComponent
     *   }
     *   organizer {
     *     __typename
     *     id
     *   }
     *   participants {
     *     __typename
     *     ...MeetingParticipant
     *   }
     * }
     * fragment MeetingPlace on Core_MeetingPlace {
     *   __typename
     *   id
     *   name
     *   group
     *   capacity
     *   isVirtual
     * }
     * fragment RoundtableComponent on Core_RoundtableComponent {
     *   __typename
     *   availableAt
     *   availableUntil
     *   canJoin
     *   audioOnly
     *   canModerate
     *   moderatedStage
     *   videoBackgroundImageUrl
     * }
     * fragment MeetingParticipant on Core_MeetingParticipant {
     *   __typename
     *   id
     *   status
     *   exhibitor {
     *     __typename
     *     ...BasicExhibitorInfo
     *   }
     *   person {
     *     __typename
     *     ...BasicEventPersonInfo
     *   }
     * }
     * fragment BasicExhibitorInfo on Core_Exhibitor {
     *   __typename
     *   id: _id
     *   name
     *   description
     *   logoUrl
     *   booth
     *   type
     *   event {
     *     __typename
     *     ...EventBasicInfo
     *   }
     *   isBookmarked
     *   groupBy {
     *     __typename
     *     name
     *   }
     * }
     * fragment EventBasicInfo on Core_Event {
     *   __typename
     *   id: _id
     *   title
     *   beginsAt(format: ISO8601)
     *   bannerUrl
     *   endsAt(format: ISO8601)
     *   type
     *   timezone
     *   contents {
     *     __typename
     *     views {
     *       __typename
     *       ...MyVisitEventView
     *     }
     *   }
     *   userStatus {
     *     __typename
     *     isAdmin
     *     isAttending
     *   }
     *   canRegister
     *   ticketUrl
     *   community {
     *     __typename
     *     id
     *   }
     * }
     * fragment MyVisitEventView on Core_EventMyVisitView {
     *   __typename
     *   tabs
     * }
     * fragment BasicEventPersonInfo on Core_EventPerson {
     *   __typename
     *   id
     *   userId
     *   firstName
     *   lastName
     *   jobTitle
     *   organization
     *   event {
     *     __typename
     *     ...EventBasicInfo
     *   }
     *   photoUrl
     *   userInfo {
     *     __typename
     *     ...UserInfo
     *   }
     *   type {
     *     __typename
     *     value
     *   }
     * }
     * fragment UserInfo on Core_UserInfo {
     *   __typename
     *   hasReceivedRequest
     *   hasSentRequest
     *   isConnected
     *   isSelf
     *   isUser
     *   presenceStatus
     * }
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendFeedbackOnMeetingMutation(\$input: Core_SendFeedbackOnMeetingInput!) {\n  Core_sendFeedbackOnMeeting(input: \$input) {\n    __typename\n    meeting {\n      __typename\n      ...Meeting\n    }\n  }\n}\nfragment Meeting on Core_Meeting {\n  __typename\n  id\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  status\n  userRating\n  event {\n    __typename\n    title\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  organizer {\n    __typename\n    id\n  }\n  participants {\n    __typename\n    ...MeetingParticipant\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment MeetingParticipant on Core_MeetingParticipant {\n  __typename\n  id\n  status\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  person {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}")

    /**
     * Identical to the literal returned by operationId().
     */
    const val OPERATION_ID: String =
        "4a0ce2a441920773779a9c1cafa4b47d2ee477ce3579ba308b5db97caf077841"

    /**
     * Matches the operation name declared at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "SendFeedbackOnMeetingMutation"
    }
  }
}
