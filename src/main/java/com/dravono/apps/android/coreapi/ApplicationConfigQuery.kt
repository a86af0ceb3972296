/*
 * Defines a GraphQL query with no variables and the Apollo plumbing to send it and decode its
 * reply. Request bodies are built by OperationRequestBodyComposer from this object's query text,
 * id and variables. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Data reads three root objects through the nested classes'
 * companion invoke functions, and each marshaller writes the same fields back. Each class's
 * private RESPONSE_FIELDS array is indexed by position, so the array order, the reader arguments,
 * the writer calls and the aliases in QUERY_DOCUMENT must all change together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * It defines a query to get the application configuration, the events count and the communities list.
 */
class ApplicationConfigQuery : Query<ApplicationConfigQuery.Data, ApplicationConfigQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The positional arguments fill the same slots that the three-argument overload below names:
   * autoPersistQueries false and withQueryDocument true, so the body carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they go through the BufferedSource overload, which hands
   * them to SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next one only add ScalarTypeAdapters.DEFAULT, so custom scalars such as
   * CustomType.ID are decoded with the default adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser calls this mapper with a reader positioned at the response root, and Data's
   * companion invoke then reads each root object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The query declares no variables, so the empty variables object is returned and nothing extra
   * is added to the request.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters
  )

  /**
   * Data serves as both the operation's data type and its wrapped type, so no conversion is needed
   * and null passes through.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The default __typename only applies when a Config is built by hand, because invoke always
   * passes the value read from the response.
   */
  data class Config(
    val __typename: String = "Core_Application",
    val id: String,
    val primaryColor: String?,
    val secondaryColor: String?,
    val textColor: String?,
    val teamWebDomain: String?,
    val appWebDomain: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
      // writeCustom needs the CustomTypeField to pick the ID adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], primaryColor)
      writer.writeString(RESPONSE_FIELDS[3], secondaryColor)
      writer.writeString(RESPONSE_FIELDS[4], textColor)
      writer.writeString(RESPONSE_FIELDS[5], teamWebDomain)
      writer.writeString(RESPONSE_FIELDS[6], appWebDomain)
    }

    companion object {
      /**
       * The first argument is the response key and the second is the schema field, so "id" read
       * from "_id" mirrors the "id: _id" alias in the query. The boolean marks whether the field
       * is optional: the four colour and domain fields may be null, and the first two may not.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
              ResponseField.forString("primaryColor", "primaryColor", null, true, null),
              ResponseField.forString("secondaryColor", "secondaryColor", null, true, null),
              ResponseField.forString("textColor", "textColor", null, true, null),
              ResponseField.forString("teamWebDomain", "teamWebDomain", null, true, null),
              ResponseField.forString("appWebDomain", "appWebDomain", null, true, null)
      )

      /**
       * The arguments are read in array order. The !! on __typename and id throws
       * NullPointerException if the response lacks either field, while the nullable fields pass
       * null through.
       */
      operator fun invoke(reader: ResponseReader): Config = Config(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
              reader.readString(RESPONSE_FIELDS[2]),
              reader.readString(RESPONSE_FIELDS[3]),
              reader.readString(RESPONSE_FIELDS[4]),
              reader.readString(RESPONSE_FIELDS[5]),
              reader.readString(RESPONSE_FIELDS[6])
      )

      /**
       * Wraps invoke so a Config can be read wherever a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Config> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val totalEdges: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // totalEdges is a non-null Int, so invoke below applies !! to it.
      writer.writeInt(RESPONSE_FIELDS[1], totalEdges)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forInt("totalEdges", "totalEdges", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readInt(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class EventsCount(
    val __typename: String = "Core_EdgeListEvent",
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // pageInfo is optional, and a null value gives writeObject a null marshaller, so the key is
      // written as null.
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      /**
       * The lambda receives a reader scoped to the nested pageInfo object, and readObject returns
       * null when that object is null.
       */
      operator fun invoke(reader: ResponseReader): EventsCount = EventsCount(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { PageInfo(it) }
      )

      fun Mapper(): ResponseFieldMapper<EventsCount> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Node(
    val __typename: String = "Core_Community",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Node = Node(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each Node is written through its own marshaller, and the value?. guard makes the lambda
      // skip a null list.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("nodes", "nodes", null, false, null),
              ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Both the nodes list and each of its elements must be non-null. For example, a response
       * with nodes [{id:"a"}, null] throws NullPointerException at the second element's it!!.
       */
      operator fun invoke(reader: ResponseReader): Communities = Communities(
              reader.readString(RESPONSE_FIELDS[0])!!,
              reader.readList<Node>(RESPONSE_FIELDS[1]) {
                // Each list item gets its own reader, which builds one Node from that element's
                // object.
                it.readObject<Node> { Node(it)
                } }!!.map { it!! },
              reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Communities> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * config and communities are required and eventsCount is nullable, which matches the optional
   * flags in RESPONSE_FIELDS below.
   */
  data class Data(
    val config: Config,
    val eventsCount: EventsCount?,
    val communities: Communities
  ) : Operation.Data {
    /**
     * The writes follow the same index order as the reads in invoke, and a null eventsCount is
     * written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], config.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], eventsCount?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], communities.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("config", "Core_application", null, false, null),
              ResponseField.forObject("eventsCount", "Core_events", null, true, null),
              ResponseField.forObject("communities", "Core_communities", null, false, null)
      )

      /**
       * A missing config or communities object throws NullPointerException at !!, while a missing
       * eventsCount leaves that property null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
              reader.readObject<Config>(RESPONSE_FIELDS[0]) { Config(it) }!!,
              reader.readObject<EventsCount>(RESPONSE_FIELDS[1]) { EventsCount(it) },
              reader.readObject<Communities>(RESPONSE_FIELDS[2]) { Communities(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "3887873f594607f90d33708f2e56d3ae9c464243bf5fd843ca9f21690b6b0095"

    /**
     * trimMargin strips each line up to its leading "|", and minify then compacts the whitespace.
     * The aliases and field names here must match every RESPONSE_FIELDS entry above, or reads look
     * up the wrong JSON keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ApplicationConfigQuery {
        |  config: Core_application {
        |    __typename
        |    id: _id
        |    primaryColor
        |    secondaryColor
        |    textColor
        |    teamWebDomain
        |    appWebDomain
        |  }
        |  eventsCount: Core_events {
        |    __typename
        |    pageInfo {
        |      __typename
        |      totalEdges
        |    }
        |  }
        |  communities: Core_communities {
        |    __typename
        |    nodes {
        |      __typename
        |      id
        |    }
        |    totalCount
        |  }
        |}""".trimMargin())

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ApplicationConfigQuery"
    }
  }
}
