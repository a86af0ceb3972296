/*
 * Fetches one page of the onlinePeople connection of a Core_eventPeopleListView and maps it both
 * ways between JSON and Kotlin objects. A caller builds OnlinePeopleQuery with a view id and an
 * optional cursor. The Apollo client takes the name, document and variables from it to compose the
 * request body, then calls parse, which sends the JSON reply through responseFieldMapper into
 * Data. Data reads down a fixed chain: Core_eventPeopleListView, then OnlinePeople, then PageInfo
 * and each Node, whose remaining fields come from the shared fragment classes. Each marshaller
 * walks the same chain back out to a ResponseWriter, using the same RESPONSE_FIELDS entries that
 * the reader uses.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing cover only viewId and cursor. The cursor defaults to absent, so a first
 * page can be requested without one.
 */
data class OnlinePeopleQuery(
  val viewId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<OnlinePeopleQuery.Data, OnlinePeopleQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["viewId"] = viewId
      // An absent cursor leaves the key out of the map. A defined cursor whose value is null still
      // adds the key with null, so the server gets an explicit null rather than no variable at
      // all.
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The id goes through the scalar adapter for CustomType.ID, so whatever adapter is
          // registered for ID decides how viewId appears on the wire.
          writer.writeCustom("viewId", CustomType.ID, viewId)
          if (cursor.defined) {
            // For a defined null cursor, null is passed instead of a marshaller, which mirrors the
            // explicit null that valueMap produces.
            writer.writeObject("cursor", cursor.value?.marshaller())
          }
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Every parse builds the root Data straight from the reader. Data.Mapper gives the same mapping
   * for callers that need it separately.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      responseReader -> Data(responseReader)
  }

  /**
   * Data is both the parsed type and the wrapped type, so the value, including null, is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload ends here. Byte strings are first copied into a Buffer, and the calls
   * that take no adapters use ScalarTypeAdapters.DEFAULT.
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
   * The arguments false and true fill autoPersistQueries and withQueryDocument, matching the
   * overload below. So both short overloads send the full query text, not only the operation id.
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

  /**
   * Data is the root of the reply and holds exactly one view object.
   */
  data class Data(
    val core_eventPeopleListView: Core_eventPeopleListView
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], core_eventPeopleListView.marshaller())
      }
    }

    companion object {
      /**
       * The viewId argument is a variable reference, not a literal. Its value therefore comes from
       * this query's variables instead of being fixed here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "Core_eventPeopleListView",
          "Core_eventPeopleListView",
          mapOf<String, Any>( 
            "viewId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewId")
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, and the !! turns a missing or null view into a
        // NullPointerException during parsing.
        val core_eventPeopleListView = reader.readObject<Core_eventPeopleListView>(RESPONSE_FIELDS[0]) { reader ->
          Core_eventPeopleListView(reader)
        }!!

        return Data(
          core_eventPeopleListView = core_eventPeopleListView)
      }

      /**
       * Mapper only wraps invoke, so both paths build identical objects.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
      }
    }
  }

  /**
   * The __typename default applies only when an instance is built by hand. invoke always takes the
   * value from the reply.
   */
  data class Core_eventPeopleListView(
    val __typename: String = "Core_EventPeopleListView",
    val onlinePeople: OnlinePeople
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], onlinePeople.marshaller())
      }
    }

    companion object {
      /**
       * The cursor argument is bound to the cursor variable. When the caller left the cursor
       * absent, valueMap has no cursor entry for it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject(
          "onlinePeople",
          "onlinePeople",
          mapOf<String, Any>( 
            "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cursor")
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Core_eventPeopleListView {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val onlinePeople = reader.readObject<OnlinePeople>(RESPONSE_FIELDS[1]) { reader ->
          OnlinePeople(reader)
        }!!

        return Core_eventPeopleListView(
          __typename = __typename,
          onlinePeople = onlinePeople)
      }

      fun Mapper(): ResponseFieldMapper<Core_eventPeopleListView> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
      }
    }
  }

  /**
   * totalCount is a separate field from nodes, so it can be larger than nodes.size when only one
   * page is returned.
   */
  data class OnlinePeople(
    val __typename: String = "Core_EventPeopleConnection",
    val pageInfo: PageInfo,
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
        writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        // The lambda receives the list as nullable, hence the check, although nodes itself can
        // never be null.
        writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
          if (value != null)
            value.forEach { value -> listItemWriter.writeObject(value.marshaller()) } 
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OnlinePeople {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo(reader)
        }!!

        val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
        // Each list item is read as an object. The !! on the list and on every element means a
        // null list or any null node fails the whole parse rather than being skipped. An empty
        // list passes and gives empty nodes.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) { reader ->
              reader.readObject<Node> { reader ->
                Node(reader)
              }
        }!!.map { it!! }

        return OnlinePeople(
          __typename = __typename,
          pageInfo = pageInfo,
          totalCount = totalCount,
          nodes = nodes)
      }

      fun Mapper(): ResponseFieldMapper<OnlinePeople> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
      }
    }
  }

  /**
   * The PageInfo fields sit in the PageInfoBis fragment, reached through fragments, and not as
   * properties here.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment marshaller writes into the same writer. As a result, the PageInfoBis fields
        // end up in the same JSON object as __typename, not under a nested key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(pageInfoBis.marshaller())
        }
      }

      companion object {
        /**
         * The null conditions make this fragment unconditional, so it is read on every PageInfo
         * regardless of __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
         // The !! means that if the fragment reader returns null, parsing fails instead of
         // producing a PageInfo without page data.
         val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis.invoke(reader)
          }!!

          return Fragments(
            pageInfoBis = pageInfoBis)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as the outer object, matching the flat layout the
        // marshaller writes.
        val fragments = Fragments.invoke(reader)

        return PageInfo(
          __typename = __typename,
          fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
      }
    }
  }

  /**
   * The person data sits in the BasicEventPersonInfo fragment. Only __typename is held directly.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // As in PageInfo, the fragment fields are written flat beside __typename in the same
        // object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(basicEventPersonInfo.marshaller())
        }
      }

      companion object {
        /**
         * The unconditional fragment field means every node, whatever its __typename, is read as
         * BasicEventPersonInfo.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
         // A node whose fragment reads as null fails the parse through !!, and that failure also
         // aborts the surrounding nodes list.
         val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
              BasicEventPersonInfo.invoke(reader)
          }!!

          return Fragments(
            basicEventPersonInfo = basicEventPersonInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The shared reader lets the fragment see the node's own fields, because the fragment data
        // is not nested in the JSON.
        val fragments = Fragments.invoke(reader)

        return Node(
          __typename = __typename,
          fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) 
	}
      }
    }
  }

  companion object {
    /**
     * operationId() returns this same constant for every instance, whatever the variables are.
     */
    const val OPERATION_ID: String =
        "182f4b627cdc0d926495e1af31040607ebf74c0b478696a46276742378d1a3af"

    /**
     * The document defines every fragment the query reaches, including EventBasicInfo,
     * MyVisitEventView and UserInfo, which are spread only inside other fragments. GraphQL rejects
     * a spread whose fragment is not defined in the same document. minify strips the layout
     * whitespace before the text is stored and sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query OnlinePeopleQuery(${'$'}viewId: ID!, ${'$'}cursor: Core_CursorPaginationInput) {\n" +
        "  Core_eventPeopleListView(viewId: ${'$'}viewId) {\n" +
        "    __typename\n" +
        "    onlinePeople(cursor: ${'$'}cursor) {\n" +
        "      __typename\n" +
        "      pageInfo {\n" +
        "        __typename\n" +
        "        ...PageInfoBis\n" +
        "      }\n" +
        "      totalCount\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        ...BasicEventPersonInfo\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}")

    /**
     * name() returns this fixed label, which does not depend on viewId or cursor.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OnlinePeopleQuery"
    }
  }
}
