/*
 * Defines a GraphQL query that fetches one page of the attendees of a program within an event, and
 * the typed model that its response is read into and written back out from. The constructor
 * properties become request variables through the private variables object, whose value map and
 * marshaller are built from the same three properties. The composeRequestBody overloads all hand
 * this operation to OperationRequestBodyComposer. The parse overloads all end in
 * SimpleOperationResponseParser, which reaches Data through responseFieldMapper; Data reads
 * Attendees, which reads each Node and the PageInfo, and each of those reads its fragment from its
 * own reader. Every model class writes its fields back in the order it reads them, through its own
 * RESPONSE_FIELDS array, so reader and writer indexes must stay aligned.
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

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is both the raw and the wrapped result type, because wrapData returns its argument. The
 * cursor defaults to Input.absent(), so a query built with only the two IDs leaves the cursor out
 * of both the variable map and the written variables.
 */
data class ProgramAttendeesQuery(
  val programId: String,
  val eventId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<ProgramAttendeesQuery.Data, ProgramAttendeesQuery.Data, Operation.Variables> {
  companion object {
    /**
     * Returned by operationId() and passed on by OperationRequestBodyComposer; it is a fixed
     * string that is not derived from QUERY_DOCUMENT, so editing the document does not change it.
     */
    const val OPERATION_ID: String =
        "8c5cbbfd8253c143fb8b051bae17bb0bf833ddd48bc93be8a7d597c45cd0fa27"

    /**
     * Minified once, when the companion is initialized. Core_listEventPeople is aliased to
     * attendees, the key Data.RESPONSE_FIELDS reads, and programId reaches the server only inside
     * the shouldBeAttendeeOnPlannings filter. Every fragment the query uses, including the nested
     * EventBasicInfo, MyVisitEventView and UserInfo, is appended so that the document stands
     * alone.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query ProgramAttendeesQuery(\$programId: ID!, \$eventId: ID!, \$cursor: Core_CursorPaginationInput) {\n"
        +
        "  attendees: Core_listEventPeople(eventId: \$eventId, filters: [{shouldBeAttendeeOnPlannings: [\$programId]}], cursor: \$cursor) {\n"
        +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfoBis\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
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
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}"
    )

    /**
     * Must match the operation name declared at the head of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramAttendeesQuery"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, so it always reflects the current property values.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["programId"] = programId
      result["eventId"] = eventId
      // the cursor is only sent when it was explicitly given
      if (cursor.defined) {
        // A defined Input whose value is null still adds the key, with a null value.
        result["cursor"] = cursor.value
      }
      return result
    }

    // Writes the JSON variables; the two IDs go through CustomType.ID, so the adapter for ID in
    // the ScalarTypeAdapters given to composeRequestBody decides how they are encoded.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("programId", CustomType.ID, programId)
        writer.writeCustom("eventId", CustomType.ID, eventId)
        if (cursor.defined) {
          // If the cursor is defined but its value is null, the ?. chain passes a null marshaller,
          // so cursor is written as null rather than being left out.
          writer.writeObject("cursor", cursor.value?.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Identity, since the raw and wrapped data types are the same.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts here; each response is read by Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Sends the full query document, without automatic persisting, and encodes with the default
   * scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      ScalarTypeAdapters.DEFAULT
  )

  /**
   * Same as the overload above, but with the caller's adapters for custom scalars such as ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      scalarTypeAdapters
  )

  /**
   * Lets the caller choose whether to auto-persist and whether to include the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Uses the default adapters, then goes through the ByteString overload with adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so that every parse path ends at the BufferedSource
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Hands the source, this operation and the adapters to SimpleOperationResponseParser, which
   * builds the Response; read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val attendees: Attendees
  ) : Operation.Data {
    // Writes attendees back under the same aliased field it was read from.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], attendees.marshaller())
    }

    companion object {
      /**
       * The arguments hold references to variables, not values, such as {kind: Variable,
       * variableName: eventId}; the nested filters list mirrors the literal in QUERY_DOCUMENT and
       * must be changed with it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "attendees",
              "Core_listEventPeople",
              mapOf(
                  "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"
                  ),
                  "filters" to listOf(
                      mapOf(
                          "shouldBeAttendeeOnPlannings" to listOf(mapOf(
                                  "kind" to "Variable",
                                  "variableName" to "programId"
                              ))
                      )
                  ),
                  "cursor" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "cursor"
                  )
              ),
              false,
              null
          )
      )


      /**
       * The !! makes a null or missing attendees object throw NullPointerException instead of
       * giving a Data with no attendees.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<Attendees>(Data.RESPONSE_FIELDS[0]) { reader ->
        Attendees.invoke(reader)
      }!!
      )

      /**
       * Same construction as invoke, offered as a ResponseFieldMapper for callers that need one.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * Every property is non-null; __typename defaults to the connection type name when built by
   * hand.
   */
  data class Attendees(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    /**
     * Writes index 0 to 3 in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(ProgramAttendeesQuery.Attendees.RESPONSE_FIELDS[0], __typename)
      writer.writeList(ProgramAttendeesQuery.Attendees.RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        if (value != null) {
          // Each node is written as one list item through its own marshaller.
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
      writer.writeObject(ProgramAttendeesQuery.Attendees.RESPONSE_FIELDS[2], pageInfo.marshaller())
      writer.writeInt(ProgramAttendeesQuery.Attendees.RESPONSE_FIELDS[3], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forList(
              "nodes",
              "nodes",
              null,
              false,
              null
          ),
          ResponseField.forObject(
              "pageInfo",
              "pageInfo",
              null,
              false,
              null
          ),
          ResponseField.forInt(
              "totalCount",
              "totalCount",
              null,
              false,
              null
          )
      )

      /**
       * Reads the four fields in index order. Each list item is read as an object by Node.invoke,
       * and .map { it!! } turns a null element into a NullPointerException: nodes [a, null] fails
       * the whole parse instead of giving a one-element list.
       */
      operator fun invoke(reader: ResponseReader): ProgramAttendeesQuery.Attendees = com.dravono.apps.android.coreapi.ProgramAttendeesQuery.Attendees(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Node> { reader ->
          Node.invoke(reader)
        }
      }!!.map { it!! },
          reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
        PageInfo.invoke(reader)
      }!!,
          reader.readInt(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<ProgramAttendeesQuery.Attendees> = ResponseFieldMapper {
        Attendees(it)
      }
    }
  }

  /**
   * Holds only __typename; all of the person's data is in the BasicEventPersonInfo fragment inside
   * fragments.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: ProgramAttendeesQuery.Node.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(ProgramAttendeesQuery.Node.RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the same writer, at the same level as __typename and
      // not nested under a key, which matches how the spread appears in the query.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        /**
         * The forFragment entry tells the reader to read the fragment from the current object
         * rather than from a child field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename",
                "__typename",
                null
            )
        )

        operator fun invoke(reader: ResponseReader): ProgramAttendeesQuery.Node.Fragments {
          // The !! makes a null fragment result throw, so a Node always carries person info.
          val basicEventPersonInfo = reader.readFragment(RESPONSE_FIELDS[0]) {
              reader ->
            BasicEventPersonInfo.invoke(reader)
          }!!
          return ProgramAttendeesQuery.Node.Fragments(
              basicEventPersonInfo = basicEventPersonInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<ProgramAttendeesQuery.Node.Fragments> =
            ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          )
      )

      /**
       * Reads __typename, then passes the same reader to Fragments, so the fragment fields come
       * from this node's own object.
       */
      operator fun invoke(reader: ResponseReader): ProgramAttendeesQuery.Node = ProgramAttendeesQuery.Node(
              reader.readString(RESPONSE_FIELDS[0])!!,
              ProgramAttendeesQuery.Node.Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProgramAttendeesQuery.Node> = ResponseFieldMapper {
        Node(it)
      }
    }
  }

  /**
   * Has the same shape as Node, with PageInfoBis holding the cursor and paging flags.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: ProgramAttendeesQuery.PageInfo.Fragments
  ) {
    /**
     * The unqualified RESPONSE_FIELDS here resolves to PageInfo's companion, not to that of the
     * nested Fragments.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename",
                "__typename",
                null
            )
        )

        operator fun invoke(reader: ResponseReader): ProgramAttendeesQuery.PageInfo.Fragments {
          // A null PageInfoBis result throws, so every PageInfo carries its cursors and paging
          // flags.
          val pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) {
              reader ->
            PageInfoBis.invoke(reader)
          }!!
          return ProgramAttendeesQuery.PageInfo.Fragments(
              pageInfoBis = pageInfoBis
          )
        }

        fun Mapper(): ResponseFieldMapper<ProgramAttendeesQuery.PageInfo.Fragments> =
            ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          )
      )

      /**
       * Reads __typename, then the PageInfoBis fragment from the same pageInfo object, in the same
       * way Node reads its fragment.
       */
      operator fun invoke(reader: ResponseReader): ProgramAttendeesQuery.PageInfo = ProgramAttendeesQuery.PageInfo(
              reader.readString(RESPONSE_FIELDS[0])!!,
              ProgramAttendeesQuery.PageInfo.Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProgramAttendeesQuery.PageInfo> = ResponseFieldMapper {
        PageInfo(it)
      }
    }
  }
}
