/*
 * Builds and decodes a GraphQL query that fetches one Core_event, looked up by an optional id
 * and/or slug, through the Apollo Android runtime. The two Input fields feed the variables object,
 * which the request body composer writes next to QUERY_DOCUMENT. On the way back, parse hands the
 * response to SimpleOperationResponseParser, which calls responseFieldMapper. That chain builds
 * Data, then Core_event, then Fragments, then EventBasicInfo from one ResponseReader in field
 * order. Each nested marshaller walks the same path in reverse to write the data out again.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both inputs default to absent, so a bare EventBasicInfoQuery() sends no variables at all and
 * leaves the lookup to the server.
 */
data class EventBasicInfoQuery(
    val id: Input<String> = Input.absent(),
    val slug: Input<String> = Input.absent()
) : Query<EventBasicInfoQuery.Data, EventBasicInfoQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }

  /**
   * The ByteString overloads wrap the bytes in an okio Buffer, and the overloads without adapters
   * pass ScalarTypeAdapters.DEFAULT, so all four end up in this single parse call.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads pass autoPersistQueries = false and withQueryDocument = true, so the full
   * query text is always sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
          // Inputs that are absent are left out of the variables.
          val result = LinkedHashMap<String, Any?>()
          // Only the defined check decides inclusion; a defined input whose value is null is still
          // put in the map, so an explicit null differs from an absent input.
          if (id.defined) {
            result["id"] = id.value
          }
          if (slug.defined) {
            result["slug"] = slug.value
          }
          return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          if (this@EventBasicInfoQuery.id.defined) {
            // id goes through writeCustom with CustomType.ID, so any adapter registered for the ID
            // scalar applies, while slug is written as a plain string.
            writer.writeCustom("id", CustomType.ID, this@EventBasicInfoQuery.id.value)
          }
          if (this@EventBasicInfoQuery.slug.defined) {
            writer.writeString("slug", this@EventBasicInfoQuery.slug.value)
          }
    }
  }

  /**
   * core_event is non-null, so a response where Core_event is null makes the !! in invoke throw
   * during parsing instead of yielding a Data.
   */
  data class Data(
    val core_event: Core_event
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_event.marshaller())
      }

    companion object {
      /**
       * The argument map binds the field argument _id to the variable named id and slug to slug.
       * These variable names must match the keys produced by valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_event", "Core_event", mapOf<String, Any>(
        "_id" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "id"
        ),
        "slug" to mapOf<String, Any>(
        "kind" to "Variable",
        "variableName" to "slug"
        )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        core_event = reader.readObject<Core_event>(RESPONSE_FIELDS[0]) { reader ->
                Core_event(reader)
              }!!
       )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }
    }
  }

  data class Core_event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment's fields into the same writer, matching the
     * order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@Core_event.__typename)
          this@Core_event.fragments.marshaller().marshal(writer)
        }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same reader as its parent object, keyed on __typename. A
         * null result from readFragment throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo(reader)
            }!!.let { eventBasicInfo ->
          Fragments(
          eventBasicInfo = eventBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read before Fragments.invoke runs, and both use the one reader, so the order
       * of these two arguments matches the read order.
       */
      operator fun invoke(reader: ResponseReader): Core_event = Core_event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Core_event.Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper.invoke { responseReader ->
        Core_event(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String ="5e94254f02c2a228f96ec42724c5192f7de52c25ab8556b12652cbc8dd9a3866"

    /**
     * trimMargin strips the leading | margins, and ${'$'} yields a literal dollar sign inside the
     * Kotlin string. minify then compacts the text. Both fragments used by the query are defined
     * here. EventBasicInfo aliases _id as id and asks for beginsAt and endsAt in ISO8601 format.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query EventBasicInfoQuery(${'$'}id: ID, ${'$'}slug: String) {
      |  Core_event(_id: ${'$'}id, slug: ${'$'}slug) {
      |    __typename
      |    ...EventBasicInfo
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
      """.trimMargin()
    )

    /**
     * Returns the same name as the query declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventBasicInfoQuery"
    }
  }
}
