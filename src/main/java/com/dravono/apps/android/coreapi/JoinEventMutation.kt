/*
 * Describes one GraphQL mutation that sends a single string code and reads back whether the caller
 * was already in the event, plus that event's basic fields. The outer class gives the Apollo
 * client the operation's id, query text, name and variables. It builds request bodies and parses
 * responses by handing itself to Apollo's composer and parser. Parsing walks down nested readers:
 * Data reads the top field, Core_joinEventWithCode reads its scalars and optional event, Event
 * reads its typename and then Fragments, which hands off to EventBasicInfo. Each level's
 * marshaller writes those fields back using its own RESPONSE_FIELDS table.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The code is the only input, so two instances with the same code compare equal; the variables
 * object reads this instance's code each time it is asked.
 */
data class JoinEventMutation(
  val code: String
) : Mutation<JoinEventMutation.Data, JoinEventMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // A new map is built on every call, so callers can't change later requests through a map
      // they were given.
      val result = mutableMapOf<String, Any>()
      result["code"] = code
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("code", code)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the parsed value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper to turn the root response object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  /**
   * These defaults turn off automatic persisted queries and include the full query document in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so they go through the BufferedSource overload; the
   * shorter overloads below add ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val core_joinEventWithCode: Core_joinEventWithCode
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_joinEventWithCode.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the field's code argument to the operation variable named code, and
       * the false flag marks the field as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_joinEventWithCode", "Core_joinEventWithCode", mapOf(
            "code" to mapOf(
                "kind" to "Variable",
                "variableName" to "code"
            )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject yields null when the field is null or absent; the !! then throws a
        // NullPointerException rather than building a Data with no result.
        val core_joinEventWithCode = readObject<Core_joinEventWithCode>(RESPONSE_FIELDS[0]) { reader ->
          Core_joinEventWithCode.invoke(reader)
        }
        Data(
          core_joinEventWithCode = core_joinEventWithCode!!
        )
      }

      fun Mapper() = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
      }

    }
  }

  data class Core_joinEventWithCode(
    val __typename: String = "Core_JoinEventWithCodeResult",
    val alreadyInEvent: Boolean?,
    val event: Event?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null alreadyInEvent is written as null, since the field is declared optional.
        writer.writeBoolean(RESPONSE_FIELDS[1], alreadyInEvent)
        // When there is no event, null is passed in place of a marshaller, so the field is written
        // as null.
        writer.writeObject(RESPONSE_FIELDS[2], event?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("alreadyInEvent", "alreadyInEvent", null, true, null),
          ResponseField.forObject("event", "event", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_joinEventWithCode = reader.run {
        // __typename is declared required, so a missing value throws here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val alreadyInEvent = readBoolean(RESPONSE_FIELDS[1])
        // A null event leaves event null without calling Event.invoke.
        val event = readObject<Event>(RESPONSE_FIELDS[2]) { reader ->
          Event.invoke(reader)
        }
        Core_joinEventWithCode(
          __typename = __typename,
          alreadyInEvent = alreadyInEvent,
          event = event
        )
      }

      fun Mapper() = object : ResponseFieldMapper<Core_joinEventWithCode> {
        override fun map(responseReader: ResponseReader) =
            Core_joinEventWithCode.invoke(responseReader)
      }

    }
  }

  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same writer right after __typename, so they sit at
        // the event's own level, not in a nested object.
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

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment builds EventBasicInfo from the current object; the !! throws if no
          // fragment value comes back, so an Event always carries its basic info.
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo.invoke(reader)
          }
          Fragments(
            eventBasicInfo = eventBasicInfo!!
          )
        }

        fun Mapper() = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader) = Fragments.invoke(responseReader)
        }

      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the fragment reads its fields from the event object
        // itself and not from a child field.
        val fragments = Fragments.invoke(reader)
        Event(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = object : ResponseFieldMapper<Event> {
        override fun map(responseReader: ResponseReader) = Event.invoke(responseReader)
      }

    }
  }

  companion object {
    /**
     * Returned by operationId() and used by the request composer as the operation's identifier, so
     * it has to change together with the query text below.
     */
    const val OPERATION_ID: String =
        "f17a06313f7dc84d9ebcc41b92dc9c4b3ea8da8f139862d64c7f1aa67e445367"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, trimMargin drops the leading '|'
     * margins, and minify compacts the whitespace; both fragment definitions are included because
     * the mutation spreads EventBasicInfo and that fragment spreads MyVisitEventView.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation JoinEventMutation(${'$'}code: String!) {
        |  Core_joinEventWithCode(code: ${'$'}code) {
        |    __typename
        |    alreadyInEvent
        |    event {
        |      __typename
        |      ...EventBasicInfo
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
        """.trimMargin())

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "JoinEventMutation"
      }
    }
  }
}
