/*
 * Sends a GraphQL mutation that joins a public event by id, and turns the JSON reply into typed
 * Kotlin objects. A caller builds the mutation from an eventId. The variables object supplies that
 * id to the request-body composer, alongside the fixed query document, operation id and operation
 * name from the companion object. On the way back, SimpleOperationResponseParser calls
 * responseFieldMapper. That builds Data, then Core_joinPublicEvent, then an optional Event and an
 * optional list of Error. Each level reads its fields through its own RESPONSE_FIELDS array, and
 * each marshaller writes them back by the same array positions.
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A data class, so two instances are equal when their eventId strings match. The variables field
 * sits outside the constructor and plays no part in equality.
 */
data class JoinPublicEventMutation(
  val eventId: String
) : Mutation<JoinPublicEventMutation.Data, JoinPublicEventMutation.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  /**
   * Marked transient, so Java serialization skips this field. The anonymous object reads eventId
   * from the enclosing instance each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key must match the $eventId variable declared in QUERY_DOCUMENT, or the server
      // receives an unbound variable.
      result["eventId"] = eventId
      return result
    }

    // Written as the ID custom scalar, so the supplied ScalarTypeAdapters decide how the string is
    // encoded.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller { writer ->
          writer.writeCustom("eventId", CustomType.ID, eventId)
        }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the root reader of the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The wrapped and unwrapped data types are both Data, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Both fixed overloads turn automatic persisted queries off and embed the full query text in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Leaves both persisted-query switches to the caller, for example sending only the operation id
   * by passing withQueryDocument false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer, so every parse overload ends in the BufferedSource
   * version.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = this.parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without explicit adapters, the default scalar adapters are used.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = this.parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = this.parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the reply, holding one non-null mutation result.
   */
  data class Data(
    val core_joinPublicEvent: Core_joinPublicEvent
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_joinPublicEvent.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map builds an input object whose eventId entry is a Variable reference,
       * resolved against variables() rather than a literal value. The false marks the field as
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "Core_joinPublicEvent",
          "Core_joinPublicEvent",
          mapOf("input" to mapOf(
            "eventId" to mapOf(
              "kind"  to "Variable",
              "variableName" to "eventId"
            )
          )),
          false, null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            core_joinPublicEvent = reader.readObject<Core_joinPublicEvent>(RESPONSE_FIELDS[0]) { Core_joinPublicEvent.invoke(it) }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * Result of the join. Either event or errors may be null, and nothing here forces exactly one of
   * them to be set.
   */
  data class Core_joinPublicEvent(
    val __typename: String = "Core_JoinPublicEventPayload",
    val event: Event?,
    val errors: List<Error>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], event?.marshaller())
        // A null errors list is passed through unchanged. Each present item writes its own object.
        writer.writeList(RESPONSE_FIELDS[2], errors) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The indices 0, 1 and 2 are the positions used by both invoke and marshaller, so reordering
       * this array breaks both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("event", "event", null, true, null),
        ResponseField.forList("errors", "errors", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_joinPublicEvent {
        return Core_joinPublicEvent(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { Event.invoke(it) },
            errors = reader.readList<Error>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject<Error> { Error.invoke(it) } }?.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_joinPublicEvent> = ResponseFieldMapper { Core_joinPublicEvent(it) }
    }
  }

  /**
   * The joined event: its type name plus the EventBasicInfo fragment fields.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment fields are written into the same writer, so they appear flat inside the
        // event object rather than nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      /**
       * Only index 0 is read here. The fragment fields come from Fragments with their own field
       * list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        return Event(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { Event(it) }
    }
  }

  /**
   * One failure entry from the mutation: its type name plus the PayloadError fragment fields (code
   * and message in the query).
   */
  data class Error(
    val __typename: String = "Core_PayloadError",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // As with Event, the fragment output is merged flat into this error object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val payloadError: PayloadError
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(payloadError.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              payloadError = reader.readFragment<PayloadError>(RESPONSE_FIELDS[0]) { PayloadError.invoke(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Error {
        return Error(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { Error(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). The body composer can send it in place of or
     * alongside the query text.
     */
    const val OPERATION_ID: String =
        "504cdffe492c9adfa38616b2b38506cbbed4eabb36b164142d8eba72df76772a"

    /**
     * trimMargin strips the leading pipes, and ${'$'} produces a literal dollar sign so Kotlin
     * does not treat $eventId as a template. minify then compacts the text once, when the
     * companion object is initialized. The document carries every fragment it spreads, including
     * MyVisitEventView nested inside EventBasicInfo.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation JoinPublicEventMutation(${'$'}eventId: ID!) {
        |  Core_joinPublicEvent(input: {eventId: ${'$'}eventId}) {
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
     * The returned name must match the mutation name in QUERY_DOCUMENT, since both identify the
     * same operation to the server.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "JoinPublicEventMutation"
      }
    }
  }
}
