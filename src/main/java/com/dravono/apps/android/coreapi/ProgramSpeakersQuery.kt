/*
 * Fetches one page of the speakers of a program over GraphQL and turns the JSON reply back into
 * typed Kotlin objects. A query instance holds the programId and an optional pagination cursor;
 * composeRequestBody sends the query document together with the variables produced by the
 * anonymous Operation.Variables object. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper; Data then builds Speakers, which
 * builds each Node and the PageInfo, each reading its own fields by position in its
 * RESPONSE_FIELDS array. The marshaller methods walk the same tree in the same field order to
 * write the objects back out.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing cover only programId and cursor. With the default Input.absent() the cursor
 * is not defined, so it is left out of both valueMap and the marshalled variables; a defined Input
 * whose value is null is still sent, as an explicit null.
 */
data class ProgramSpeakersQuery(
    val programId: String,
    val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
) : Query<ProgramSpeakersQuery.Data, ProgramSpeakersQuery.Data, Operation.Variables> {

    /**
     * Uses the default scalar adapters and passes on to the overload below.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the full
     * QUERY_DOCUMENT text next to the variables, so the server needs no earlier knowledge of
     * OPERATION_ID.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * The caller picks the persisted-query mode; with withQueryDocument false, the server has to
     * resolve the document from operationId() alone.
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

    /**
     * The fixed identifier used when queries are sent in persisted form.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Uses the default scalar adapters, which are enough for the ID variable.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The parser reads the JSON object, builds Data through responseFieldMapper and gathers any
     * GraphQL errors into the Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString overloads end up in the BufferedSource path, so every parse goes through
     * SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Created once per query instance but reads programId and cursor from that instance on every
     * call. Because it is declared in the body and not the constructor, it takes no part in
     * equals, hashCode, copy or toString.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. The names "programId" and "cursor" match the variableName
        // entries in Data.RESPONSE_FIELDS. For example, programId "p1" with an absent cursor gives
        // {programId=p1}.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["programId"] = programId
            // The defined check keeps an absent cursor from showing up as a null entry.
            if (cursor.defined) {
                result["cursor"] = cursor.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Written as the custom ID type, so the value goes through the scalar adapters
                    // given to composeRequestBody.
                    writer.writeCustom("programId", CustomType.ID, programId)
                    if (cursor.defined) {
                        // A defined cursor holding null makes the safe call yield a null
                        // marshaller, so the field is written as null and not skipped.
                        writer.writeObject("cursor", cursor.value?.marshaller())
                    }
                }
            }
        }
    }

    /**
     * The query's data type and the wrapped type are both Data, so no conversion takes place.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Returns a new mapper on each call; it gives the same result as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data(responseReader)
        }
    }

    /**
     * The root of the reply, holding the single aliased speakers connection.
     */
    data class Data(
        val speakers: Speakers,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Index 0 is the speakers field, the same entry invoke reads from.
                    writer.writeObject(RESPONSE_FIELDS[0], speakers.marshaller())
                }
            }
        }

        companion object {
            /**
             * The server field Core_listSpeakersByPlanning is aliased to "speakers". Its
             * planningId argument is bound to the programId variable and its cursor argument to
             * the cursor variable; false marks the field as not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("speakers", "Core_listSpeakersByPlanning", mapOf<String, Any?>(
                        "planningId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId"),
                        "cursor" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "cursor")
                    ), false, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
                }
            }

            /**
             * The !! turns a missing or null speakers object into a NullPointerException, so the
             * whole parse fails and never yields a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    speakers = reader.readObject<Speakers>(RESPONSE_FIELDS[0]) {
                 Speakers.invoke(it) 
                  }!!,
                )
        }
    }

    /**
     * One page of the connection: the speaker nodes, their paging state and the overall count
     * reported by the server.
     */
    data class Speakers(
        val __typename: String = "Core_EventPeopleConnection",
        val nodes: List<Node>,
        val pageInfo: PageInfo,
        val totalCount: Int,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Writes each node through its own marshaller; the null-safe forEach makes a
                    // null list write no items.
                    writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                    writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
                    // Writes follow the order of RESPONSE_FIELDS, matching the order in which
                    // invoke reads them.
                    writer.writeInt(RESPONSE_FIELDS[3], totalCount)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Speakers> {
                return object : ResponseFieldMapper<Speakers> {
                    override fun map(responseReader: ResponseReader): Speakers = Speakers(responseReader)
                }
            }

            /**
             * Every field is required. readList reads each element as a nested object, and !!.map
             * { it!! } rejects both a null list and a null element. For example, nodes [a, null]
             * throws instead of giving a shorter list.
             */
            operator fun invoke(reader: ResponseReader): Speakers = Speakers(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) {
                
                it.readObject<Node> {  Node.invoke(it) }
                  }!!.map {  it!!  }, 
                    pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
             PageInfo.invoke(it) 
              }!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[3])!!,
                )
        }
    }

    /**
     * A speaker whose data comes from the BasicEventPersonInfo fragment spread, held under
     * fragments.
     */
    data class Node(
        val __typename: String = "Core_EventPerson",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment fields go into the same writer as __typename, so they come out
                    // flattened into this node's object and not nested.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Node> {
                return object : ResponseFieldMapper<Node> {
                    override fun map(responseReader: ResponseReader): Node = Node(responseReader)
                }
            }

            /**
             * Fragments.invoke gets this same reader, so the fragment fields are read from the
             * node's own JSON object.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader),
                )
        }

        /**
         * Holds the fragment read from a node's fields.
         */
        data class Fragments(
            val basicEventPersonInfo: BasicEventPersonInfo,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(basicEventPersonInfo.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename, the field the reader uses to match
                 * the fragment to the object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
                    }
                }

                /**
                 * The !! raises NullPointerException if readFragment yields null, so a node always
                 * has its person info.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) {
             BasicEventPersonInfo.invoke(it) 
              }!!,
                    )
            }
        }
    }

    /**
     * Paging state of the connection, read through the PageInfoBis fragment on the same JSON
     * object.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Like Node, the fragment's fields are written flat into the pageInfo object.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<PageInfo> {
                return object : ResponseFieldMapper<PageInfo> {
                    override fun map(responseReader: ResponseReader): PageInfo = PageInfo(responseReader)
                }
            }

            /**
             * As with Node, the fragment is read from the same reader, so its cursor and has-page
             * fields sit next to __typename.
             */
            operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader),
                )
        }

        /**
         * Holds the PageInfoBis fragment read from the pageInfo object.
         */
        data class Fragments(
            val pageInfoBis: PageInfoBis,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(pageInfoBis.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
                    }
                }

                /**
                 * The !! requires the fragment to be present, so a page always carries its paging
                 * fields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
             PageInfoBis.invoke(it) 
              }!!,
                    )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and used only when the request is sent in persisted form.
         */
        const val OPERATION_ID: String =
            "a71136f6f4146a0fef82717c87faae7ce9c94a7f585decd524d66cd3d9b79605"

        /**
         * Minified once when the companion is initialised. The text holds the query together with
         * every fragment it uses, directly or through other fragments, because a GraphQL document
         * has to define each fragment it spreads.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify("query ProgramSpeakersQuery(\$programId: ID!, \$cursor: Core_CursorPaginationInput) {\n  speakers: Core_listSpeakersByPlanning(planningId: \$programId, cursor: \$cursor) {\n    __typename\n    nodes {\n      __typename\n      ...BasicEventPersonInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfoBis\n    }\n    totalCount\n  }\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")

        /**
         * Returns the same name as the operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ProgramSpeakersQuery"
        }
    }
}
