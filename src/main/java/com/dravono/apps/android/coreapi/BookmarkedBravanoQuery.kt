/*
 * Builds a GraphQL query that, for one event id, fetches the bookmarked exhibitors (a page of
 * nodes plus paging info) together with that event's id and title, and maps the JSON reply into
 * nested Kotlin data classes. The runtime gets the query text and the variables through
 * variables() and composeRequestBody(), then calls parse(), which hands a ResponseReader to
 * Data.invoke. Data reads its two aliased fields and passes the nested objects to Bravano and
 * EventConfig; Bravano reads Node and PageInfo, which read their shared fragment classes. Each
 * class's marshaller() writes the same fields back in the order its RESPONSE_FIELDS lists them,
 * matching the order invoke reads them.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * eventId is always sent. after defaults to Input.absent(), so a first-page request leaves the
 * variable out entirely; a cursor string asks the server for a later page of the same bookmarked
 * list.
 */
@Suppress("RemoveEmptyPrimaryConstructor", "PrivatePropertyName", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSetter", "RedundantGetter", "LargeClass", "MemberVisibilityCanBePrivate", "FunctionName")
data class BookmarkedBravanoQuery(
  public val eventId: String,
  public val after: Input<String> = Input.absent()
) : Query<BookmarkedBravanoQuery.Data, BookmarkedBravanoQuery.Data, Operation.Variables> {
  /**
   * Returns OPERATION_ID unchanged; the runtime, not this class, decides when the id is used.
   */
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $-variable names in QUERY_DOCUMENT and the "variableName" entries in
    // Data.RESPONSE_FIELDS. Example: eventId "e1" with after absent gives {eventId=e1}; with after
    // set to "c2" it gives {eventId=e1, after=c2}.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["eventId"] = eventId
      // The check uses defined, not value, so an input that is defined with a null value still
      // adds the key with null. That differs from leaving the key out.
      if(after.defined) {
        result["after"] = after.value
      }
      return result
    }

    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      public override fun marshal(writer: InputFieldWriter) {
        // eventId goes through the CustomType.ID adapter to match the "$eventId: ID!" declaration;
        // after is a plain String, matching "$after: String".
        writer.writeCustom("eventId", CustomType.ID, eventId)
        if(after.defined) {
          writer.writeString("after", after.value)
        }
      }
    }
  }

  /**
   * Returns the same cached object on every call.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * The runtime uses this mapper to turn the top-level reader into Data.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * The response type and the wrapped type are both Data, so no conversion is needed.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * With these flags, each request carries the full query text instead of relying on a persisted
   * id.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This overload lets the caller choose. With withQueryDocument false, the body leaves out
   * QUERY_DOCUMENT.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Reads the whole JSON reply from source and builds Data through responseFieldMapper(). A
   * failing or malformed source surfaces as IOException.
   */
  @Suppress("HasPlatformType", "REDUNDANT_PROJECTION")
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
    source = source,
    operation = this,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Wraps the bytes in an okio Buffer so that both input forms share one parsing path.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next one fall back to ScalarTypeAdapters.DEFAULT, so any non-default
   * adapter for CustomType.ID is not used by them.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * One exhibitor in the list. The __typename default applies only when a Node is built by hand;
   * invoke always passes the value it reads.
   */
  public data class Node(
    public val __typename: String = "Core_Exhibitor",
    public val fragments: Fragments
  ) {
    // The fragment's fields go into the same JSON object as __typename, not into a nested one.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      @Suppress("RemoveRedundantQualifierName")
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      public companion object {
        /**
         * The fragment field has null conditions, so the fragment is read for every node whatever
         * its type name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        @Suppress("UNUSED_ANONYMOUS_PARAMETER")
        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes parsing fail with NullPointerException if the reader returns no fragment.
          val basicExhibitorInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo.invoke(reader)
          }!!
          return Fragments(basicExhibitorInfo)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * The fragments are read from the same reader as __typename, because the fragment's fields
       * sit inline in the node object.
       */
      public operator fun invoke(reader: ResponseReader): Node {
        // __typename is required; a missing value fails the !! and aborts the whole parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Node(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
        Node.invoke(reader)
      }
    }
  }

  /**
   * Paging info for the list. Its fields come from the PageInfo fragment rather than being read
   * here.
   */
  public data class PageInfo(
    public val __typename: String = "Core_PageInfoType",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Inside this class the simple name PageInfo refers to the enclosing nested class, so the
     * fragment type needs its fully qualified name.
     */
    public data class Fragments(
      public val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      @Suppress("RemoveRedundantQualifierName")
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfo.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        @Suppress("UNUSED_ANONYMOUS_PARAMETER")
        public operator fun invoke(reader: ResponseReader): Fragments {
          // As with Node, a missing fragment fails the !! with NullPointerException.
          val pageInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(reader)
          }!!
          return Fragments(pageInfo)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader ->
        PageInfo.invoke(reader)
      }
    }
  }

  /**
   * One page of the bookmarked list. Both nodes and pageInfo are nullable because their fields are
   * built with optional set to true.
   */
  public data class Bravano(
    public val __typename: String = "Core_EdgeListExhibitor",
    public val nodes: List<Node?>?,
    public val pageInfo: PageInfo?
  ) {
    /**
     * Writes the three fields in RESPONSE_FIELDS order.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list is written as null. A null element is written as a null object, so list
      // positions are kept.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, true, null), ResponseField.forObject("pageInfo", "pageInfo", null, true, null))

      @Suppress("UNUSED_ANONYMOUS_PARAMETER")
      public operator fun invoke(reader: ResponseReader): Bravano {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a nested object. Null items stay null in the result rather
        // than being dropped, so callers must handle List<Node?>.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node.invoke(reader)
          }
        }
        // A missing or null pageInfo gives null without failing the parse.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo.invoke(reader)
        }
        return Bravano(__typename, nodes, pageInfo)
      }

      public fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { reader ->
        Bravano.invoke(reader)
      }
    }
  }

  /**
   * The event named by eventId. Its id is read under the alias "id" from the server field "_id".
   */
  public data class EventConfig(
    public val __typename: String = "Core_Event",
    public val id: String,
    public val title: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only while RESPONSE_FIELDS[1] is created with forCustomType. Reordering the
      // array would raise ClassCastException here and at the matching read.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null), ResponseField.forString("title", "title", null, false, null))

      /**
       * Reads the three fields in array order; all three are required, so any null aborts the
       * parse via !!.
       */
      public operator fun invoke(reader: ResponseReader): EventConfig {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        return EventConfig(__typename, id, title)
      }

      public fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { reader ->
        EventConfig.invoke(reader)
      }
    }
  }

  /**
   * The query's top-level result. bravano may be null, but eventConfig must be present.
   */
  public data class Data(
    public val bravano: Bravano?,
    public val eventConfig: EventConfig
  ) : Operation.Data {
    /**
     * Passes null through for bravano, matching its nullable field.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bravano?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], eventConfig.marshaller())
    }

    public companion object {
      /**
       * Each entry pairs the alias the response uses ("bravano", "eventConfig") with the server
       * field name ("Core_bravano", "Core_event"). The arguments describe the call for the
       * normalized cache key: "Variable" entries are resolved from valueMap, so they must use the
       * same variable names as valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "bravano",
          "Core_bravano",
          
      
            mapOf<String, Any>(
            "_eventId" to 
        mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "eventId"
          ), 
            "after" to 
        mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "after"
          ), 
            "filters" to 
        listOf<Any?>(mapOf<String, Any>(
                "isBookmarked" to "true"
          ))
          )
      
        , true, null),
        ResponseField.forObject(
          "eventConfig", "Core_event", 
        
            mapOf<String, Any>(
            "_id" to 
        mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "eventId"
          )
            )
          , false, null)
      )

      /**
       * Reads the aliases "bravano" and "eventConfig" as the response names them.
       */
      @Suppress("UNUSED_ANONYMOUS_PARAMETER")
      public operator fun invoke(reader: ResponseReader): Data {
        // bravano is nullable, so a null or missing list still parses, and Data carries null.
        val bravano = reader.readObject<Bravano>(RESPONSE_FIELDS[0]) { reader ->
          Bravano.invoke(reader)
        }
        // Unlike bravano, a null or missing eventConfig fails here with NullPointerException, so
        // an unknown eventId cannot yield a Data.
        val eventConfig = reader.readObject<EventConfig>(RESPONSE_FIELDS[1]) { reader ->
          EventConfig.invoke(reader)
        }!!
        return Data(bravano, eventConfig)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId() for each request.
     */
    public const val OPERATION_ID: String = "4e6b062fabcd1715693f92c6380a256368d1784a42b81549a90b2ef11f0e4b40"

    /**
     * trimMargin removes the leading "|" margins, and ${'$'} yields a literal $ because a bare $
     * would start a Kotlin string template. The document also defines every fragment the query
     * uses, directly or through other fragments (BasicExhibitorInfo pulls in EventBasicInfo, which
     * pulls in MyVisitEventView), because GraphQL requires them in the same document.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query BookmarkedBravanoQuery(${'$'}eventId: ID!, ${'$'}after: String) {
    |  bravano: Core_bravano(_eventId: ${'$'}eventId, after: ${'$'}after, filters: [{isBookmarked: true}]) {
    |    __typename
    |    nodes {
    |      __typename
    |      ...BasicExhibitorInfo
    |    }
    |    pageInfo {
    |      __typename
    |      ...PageInfo
    |    }
    |  }
    |  eventConfig: Core_event(_id: ${'$'}eventId) {
    |    __typename
    |    id: _id
    |    title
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
    |fragment PageInfo on Core_PageInfoType {
    |  __typename
    |  totalEdges
    |  nextCursor
    |  hasNextPage
    |  hasPreviousPage
    |}
    """.trimMargin())

    /**
     * Returns the same name as the "query" keyword in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "BookmarkedBravanoQuery"
    }
  }
}
