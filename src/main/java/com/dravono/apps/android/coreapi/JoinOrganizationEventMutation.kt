/*
 * Defines a GraphQL mutation for the Apollo Android client that joins an event by ID and turns the
 * server reply into typed Kotlin objects. The eventId held by each instance is written as the only
 * variable when a request body is composed, together with the query text or operation ID as the
 * flags decide. On the way back, parse hands the bytes to the library parser, which uses
 * responseFieldMapper to build Data. Data reads the root field, the payload reads an optional
 * event and error list, and each of those reads its fields through a fragment class. The
 * marshaller methods walk the same tree in reverse.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class JoinOrganizationEventMutation(
  val eventId: String
) : Mutation<JoinOrganizationEventMutation.Data, JoinOrganizationEventMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun marshaller(): InputFieldMarshaller = object:InputFieldMarshaller {
      override fun marshal(writer : InputFieldWriter) {
        // Writing eventId as CustomType.ID lets the scalar adapters passed to composeRequestBody
        // decide how the ID is encoded.
        writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }

    // Unlike marshal, this map keeps the raw string with no adapter applied.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("eventId", eventId)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data>
      = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Every composeRequestBody overload ends here; the two flags and the adapters go straight to the
   * library composer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString
      = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults are no automatic persisted queries, the query document included, and the default
   * scalar adapters.
   */
  override fun composeRequestBody(): ByteString
      = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = composeRequestBody(false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data>
      = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data>
      = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing;
   * every parse path ends in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Payload of the mutation; event and errors are declared nullable (fourth argument true below),
   * so either may be absent in a reply.
   */
  data class Core_joinOrganizationEvent(
    val __typename: String = "Core_JoinOrganizationEventPayload",
    val event: Event?,
    val errors: List<Error>?
  ) {
    // Writes fields in RESPONSE_FIELDS order; a null event writes a null object rather than
    // skipping the field.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], event?.marshaller())
        writer.writeList(RESPONSE_FIELDS[2], errors) { value, listItemWriter ->value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      /**
       * invoke and marshaller index this array by position, so its order must match their reads
       * and writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("event", "event", null, true, null),
          ResponseField.forList("errors", "errors", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_joinOrganizationEvent {
        // The !! throws NullPointerException if the reply lacks __typename, matching its non-null
        // declaration.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val event = reader.readObject<Event> (RESPONSE_FIELDS[1]) { Event.invoke(it) }
        // A missing list leaves errors null, but a null element inside it throws; for example [e1,
        // null] fails at the second item.
        val errors = reader.readList<Error> (RESPONSE_FIELDS[2]) { listReader ->listReader.readObject<Error> { Error.invoke(it) }}?.map { it!! }
        return Core_joinOrganizationEvent(__typename, event, errors)
      }

      fun Mapper(): ResponseFieldMapper<Core_joinOrganizationEvent>
          = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val core_joinOrganizationEvent: Core_joinOrganizationEvent
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->writer.writeObject(RESPONSE_FIELDS[0], core_joinOrganizationEvent.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_joinOrganizationEvent", "Core_joinOrganizationEvent", mapOf("input" to mapOf("eventId" to mapOf("kind" to "Variable", "variableName" to "eventId"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The root payload is required, so a null here throws instead of producing Data.
        val core_joinOrganizationEvent = reader.readObject<Core_joinOrganizationEvent> (RESPONSE_FIELDS[0]) { Core_joinOrganizationEvent.invoke(it) }!!
        return Data(core_joinOrganizationEvent)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same writer, so they sit beside __typename rather
        // than in a nested object.
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the EventBasicInfo fields come from the event
        // object itself.
        val fragments = Fragments.invoke(reader)
        return Event(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename; the reader uses it to read the fragment
         * from the enclosing object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result becomes a NullPointerException through !!.
          val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!
          return Fragments(eventBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Mirrors Event, but its fragment is PayloadError and it holds an error's code and message as
   * declared in the query document.
   */
  data class Error(
    val __typename: String = "Core_PayloadError",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Error {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Error(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val payloadError: PayloadError
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(payloadError.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with EventBasicInfo, the !! makes a missing PayloadError fail the whole parse.
          val payloadError = reader.readFragment<PayloadError>(RESPONSE_FIELDS[0]) { PayloadError.invoke(it) }!!
          return Fragments(payloadError)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Identifies this exact document to the server for persisted queries; editing QUERY_DOCUMENT
     * without updating this value would make the two disagree.
     */
    const val OPERATION_ID: String = "03167e147521e1e654e1b9367788a5c7eb9fafd05f976c3c65091861961ce48d"

    /**
     * trimMargin strips the leading | markers, ${'$'} yields a literal dollar sign instead of a
     * Kotlin template, and minify removes spare whitespace. Every fragment used is appended, so
     * the document is complete on its own.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation JoinOrganizationEventMutation(${'$'}eventId:ID!) {
      |  Core_joinOrganizationEvent(input: {eventId: ${'$'}eventId}) {
      |    __typename
      |    event {
      |      __typename
      |      ...EventBasicInfo
      |    }
      |    errors {
      |      __typename
      |      ...PayloadError
      |    }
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
      |fragment PayloadError on Core_PayloadError {
      |  __typename
      |  code
      |  message
      |}
      """.trimMargin())

    /**
     * Returned by name(); its string matches the operation name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinOrganizationEventMutation"
    }
  }
}
