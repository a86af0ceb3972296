/*
 * Describes a GraphQL query that fetches one page of communities, with paging info and a total
 * count, through the Apollo runtime. CommunityListQuery supplies the query text, name, id and
 * variables, and hands request-body building and response parsing to Apollo helpers. Parsing
 * descends from Data to Core_communities, then to each Node and to PageInfo. Each reads its fields
 * in the order of its RESPONSE_FIELDS table, and BasicCommunity and PageInfoBis fill in the
 * fragment contents. Marshallers walk the same tree in the same order to write the data back out.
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
import com.dravono.apps.android.coreapi.fragment.BasicCommunity
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * With the default Input.absent() no cursor variable is sent, so the server picks the page that
 * comes back.
 */
data class CommunityListQuery(
    val cursor: Input<Core_CursorPaginationInput?> = Input.absent()
) : Query<CommunityListQuery.Data, CommunityListQuery.Data, Operation.Variables> {
    /**
     * Repeats the literal held in OPERATION_ID; the two stay equal only if both are changed
     * together.
     */
    override fun operationId(): String =
        "c1713492d770695b81c9ca0593c54a08e59598414c9545c1d7e0898637d25035"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed shape and the wrapped result, so wrapping passes it through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Going by the parameter names of the overload below, this sends the full query document
     * without automatic persisted queries and uses the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
            ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that every parse path ends in the
     * BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the one variables object built when the instance is constructed, so it always
     * reflects the constructor's cursor.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Apollo's parser hands the root reader here, and Data then reads the whole tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    /**
     * The connection object returned by the Core_communities field. Every field is non-null, so a
     * missing field fails the parse instead of yielding a partial page.
     */
    data class Core_communities(
        val __typename: String = "Core_CommunitiesConnection",
        val nodes: List<Node>,
        val pageInfo: PageInfo,
        val totalCount: Int
    ) {
        /**
         * Writes fields in the same order and with the same ResponseField entries used for
         * reading, so a marshalled value reads back into an equal object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // Each node is written as a nested object through its own marshaller; a null list
            // writes no items.
            writer.writeList(RESPONSE_FIELDS[1], this.nodes, {
                        value: List<Node>?, listItemWriter ->
                        value?.forEach {
                                    listItemWriter.writeObject(it.marshaller())
                    }
                    })
            writer.writeObject(RESPONSE_FIELDS[2], this.pageInfo.marshaller())
            writer.writeInt(RESPONSE_FIELDS[3], this.totalCount)
        }


        companion object {
            /**
             * invoke and marshaller both rely on these indexes; reordering the entries without
             * updating them would read one field under another's name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forList("nodes", "nodes", null,
                    false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null,
                    false, null),
                ResponseField.forInt("totalCount", "totalCount", null,
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): Core_communities {
                val
                        // The !! turns a missing or null __typename into a NullPointerException
                        // and aborts the whole parse.
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each item is read as an object and built by Node. The outer !! rejects a null
                // list, and the map's !! rejects any null item, so a single null node fails the
                // parse. An empty list gives an empty nodes list.
                val nodes = reader.readList(RESPONSE_FIELDS[1], {
                    it.readObject {
                        Node.invoke(it)
                    }
                })!!.map {
                    it!!
                }
                val
                        pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
                    PageInfo.invoke(it)
                }!!
                val
                        totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
                return Core_communities(
                    __typename,
                    nodes,
                    pageInfo,
                    totalCount
                )
            }

            fun Mapper(): ResponseFieldMapper<Core_communities> = ResponseFieldMapper {
                Core_communities.invoke(it)
            }
        }
    }

    /**
     * One community in the list; its data lives in the BasicCommunity fragment, not in fields of
     * this class.
     */
    data class Node(
        val __typename: String = "Core_Community",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // The fragment marshaller writes into the same writer, so the fragment's fields sit
            // flat beside __typename in one object.
            this.fragments.marshaller().marshal(writer)
        }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null,
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): Node {
                val
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from this same reader rather than a nested one, because the
                // fragment's fields belong to this object.
                val fragments = Fragments.invoke(reader)
                return Node(
                    __typename,
                    fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
                Node.invoke(it)
            }
        }

        data class Fragments(
            val basicCommunity: BasicCommunity
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this.basicCommunity.marshaller())
            }


            companion object {
                /**
                 * readFragment uses this __typename-keyed entry to read the fragment out of the
                 * enclosing object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val
                            // If the fragment comes back null, the !! fails the parse of the whole
                            // response.
                            basicCommunity = reader.readFragment<BasicCommunity>(RESPONSE_FIELDS[0]) {
                        BasicCommunity.invoke(it)
                    }!!
                    return Fragments(
                        basicCommunity
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments.invoke(it)
                }
            }
        }
    }

    /**
     * Paging state for the returned page. As with Node, its fields arrive only through a fragment,
     * here PageInfoBis.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            this.fragments.marshaller().marshal(writer)
        }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null,
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): PageInfo {
                val
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return PageInfo(
                    __typename,
                    fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
                PageInfo.invoke(it)
            }
        }

        data class Fragments(
            val pageInfoBis: PageInfoBis
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this.pageInfoBis.marshaller())
            }


            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val
                            // A null fragment result throws here, so a response missing paging
                            // info cannot be parsed.
                            pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
                        PageInfoBis.invoke(it)
                    }!!
                    return Fragments(
                        pageInfoBis
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments.invoke(it)
                }
            }
        }
    }

    /**
     * Root of the response, holding the single top-level Core_communities field.
     */
    data class Data(
       val core_communities: Core_communities
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this.core_communities.marshaller())
        }


        companion object {
            /**
             * The argument map marks the cursor argument as a reference to the operation variable
             * named cursor rather than a literal value. This ties the field to whatever cursor the
             * query carries.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Core_communities", "Core_communities",
                    mapOf<String, Any?>("cursor" to mapOf<String, Any?>("kind" to "Variable","variableName"
                       to "cursor")), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                val
                        // The whole page object is required; a null result throws.
                        core_communities = reader.readObject<Core_communities>(RESPONSE_FIELDS[0]) {
                    Core_communities.invoke(it)
                }!!
                return Data(
                    core_communities
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "c1713492d770695b81c9ca0593c54a08e59598414c9545c1d7e0898637d25035"

        /**
         * The text is minified once, when the companion object loads. ${"$"} puts a literal dollar
         * sign into the raw string, so $cursor reaches the server as a GraphQL variable. The
         * selections here must match the RESPONSE_FIELDS tables, which read fields by name.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      query CommunityListQuery(${"$"}cursor: Core_CursorPaginationInput) {
        Core_communities(cursor: ${"$"}cursor) {
          __typename
          nodes {
            __typename
            ...BasicCommunity
          }
          pageInfo {
            __typename
            ...PageInfoBis
          }
          totalCount
        }
      }
      fragment BasicCommunity on Core_Community {
        __typename
        bannerImageUrl
        description
        logoUrl
        title
        id
        name
      }
      fragment PageInfoBis on Core_PageInfo {
        __typename
        startCursor
        endCursor
        hasNextPage
        hasPreviousPage
      }
    """.trimIndent())

        /**
         * Matches the name after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CommunityListQuery"
        }
    }


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. For example, Input.absent() gives an empty map,
        // Input.optional(null) maps cursor to null, and a supplied value maps cursor to that
        // value.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // defined tells "not given" apart from "given as null", so an explicit null is still
            // sent.
            if (cursor.defined) {
                result["cursor"] = cursor.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                if (cursor.defined) {
                    // For a null value the safe call skips the marshaller and writes null for
                    // cursor; a non-null value writes the input object's own fields.
                    val __value = cursor.value
                    writer.writeObject("cursor", __value?.marshaller())
                }
            }
        }
    }
}
