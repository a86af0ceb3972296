/*
 * Builds and decodes an Apollo GraphQL query that fetches the common connections for one user, one
 * page at a time, from a required user id and an optional cursor. On the request side, variables()
 * supplies the user id and cursor, and each composeRequestBody overload funnels into
 * OperationRequestBodyComposer along with this operation's constant document, id and name. On the
 * response side, every parse overload ends in SimpleOperationResponseParser. The parser calls
 * responseFieldMapper to build Data, which reads Core_commonConnections, which in turn reads a
 * list of Node and one PageInfo. Those two delegate their fragment fields to the BasicUserInfo and
 * PageInfo fragment classes. In each nested type, invoke and marshaller index the same
 * RESPONSE_FIELDS array by position, so the order of entries there must match the reads and
 * writes.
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
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two queries are equal when userId and after are equal. after defaults to Input.absent(), so a
 * first-page request omits the cursor variable entirely. Pass a defined Input, which may hold
 * null, to send a cursor key.
 */
data class CommonConnectionsQuery(
    val userId: String,
    val after: Input<String> = Input.Companion.absent()
) : Query<CommonConnectionsQuery.Data, CommonConnectionsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds the plain variable map from the current property values.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["userId"] = userId
            // An absent cursor leaves the key out. For example, userId "u1" with Input.absent()
            // gives {userId=u1}, while a defined null gives {userId=u1, after=null}.
            if (after.defined) {
                result["after"] = after.value
            }
            return result
        }

        // Writes userId as the ID custom scalar, so the scalar type adapters choose its JSON form.
        // after is written as a plain string only when defined, which keeps the marshaller in step
        // with valueMap.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("userId", CustomType.ID, userId)
            if (after.defined) {
                writer.writeString("after", after.value)
            }
        }
    }

    /**
     * Returns the fixed identifier from the companion object; OperationRequestBodyComposer
     * receives it through this operation.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The wrapped type is the same Data type, so the parsed value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The response parser calls this mapper on the root reader, which hands it to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    ResponseFieldMapper { Data(it) }

    /**
     * The two shorter overloads below end here with their defaults filled in.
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
     * Defaults to a request that carries the full query document and does not use persisted-query
     * mode.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    composeRequestBody(
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Uses the default scalar adapters, so the ID custom scalar gets the library's standard
     * handling.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * All four parse overloads end here; the parser builds its result through responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = SimpleOperationResponseParser.parse(
            source = source,
            operation = this,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Wraps the bytes in a new okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The root field is optional, so core_commonConnections is null when the server returns null
     * for it.
     */
    data class Data(
        val core_commonConnections: Core_commonConnections?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            val `$fields`: Array<ResponseField> = RESPONSE_FIELDS
            // A null value gives a null marshaller, which writes the field as JSON null.
            writer.writeObject(`$fields`[0], core_commonConnections?.marshaller())
        }

        companion object {
            /**
             * Only one field, whose arguments are variable references rather than literals: the
             * server argument "_userId" takes the userId variable and "after" takes the after
             * variable, matching the query document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            responseName = "Core_commonConnections",
                            fieldName = "Core_commonConnections",
                            arguments = mapOf<String, Any>(
                                "_userId" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "userId"
                                ),
                                "after" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "after"
                                )
                            ),
                            optional = true,
                            conditions = null
                    )
            )

            /**
             * Reads the root object with a nested reader that is passed to
             * Core_commonConnections.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val core_commonConnections = reader.readObject<Core_commonConnections>(RESPONSE_FIELDS[0]) {
                    reader -> Core_commonConnections(reader)
                }

                return Data(core_commonConnections)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; invoke always passes
     * the value it read.
     */
    data class Core_commonConnections(
        val __typename: String = "Core_EdgeListConnectionUnion",
        val nodes: List<Node?>?,
        val pageInfo: PageInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            val `$fields`: Array<ResponseField> = RESPONSE_FIELDS
            writer.writeString(`$fields`[0], __typename)
            // A null list is written as null; each null element inside it is written as a null
            // object.
            writer.writeList(`$fields`[1], nodes) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeObject(`$fields`[2], pageInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            responseName = "__typename",
                            fieldName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forList(
                            responseName = "nodes",
                            fieldName = "nodes",
                            arguments = null,
                            optional = true,
                            conditions = null
                    ),
                    ResponseField.forObject(
                            responseName = "pageInfo",
                            fieldName = "pageInfo",
                            arguments = null,
                            optional = true,
                            conditions = null
                    )
            )

            operator fun invoke(reader: ResponseReader): Core_commonConnections {
                // __typename is a required field, so a null read fails here with a
                // NullPointerException.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each element is read with its own reader into a Node; null elements stay null,
                // which gives List<Node?>.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> {
                        reader -> Node(reader)
                    }
                }

                // pageInfo is optional; a null object in the response yields a null PageInfo.
                val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
                    reader -> PageInfo(reader)
                }

                return Core_commonConnections(__typename, nodes, pageInfo)
            }

            fun Mapper(): ResponseFieldMapper<Core_commonConnections> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds one entry of the connection list. Its fragment data sits at the same JSON level as
     * __typename.
     */
    data class Node(
        val __typename: String = "Core_ConnectionUnion",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            val `$fields`: Array<ResponseField> = RESPONSE_FIELDS
            writer.writeString(`$fields`[0], __typename)
            // Writes the fragment fields into the same writer, which flattens them beside
            // __typename instead of nesting them.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val basicUserInfo: BasicUserInfo?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(basicUserInfo?.marshaller())
            }

            companion object {
                /**
                 * A type condition limits the fragment to nine concrete types. For example, a node
                 * whose __typename is "Core_PublicUser" yields a BasicUserInfo, and a node of any
                 * unlisted type yields null.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
                                "__typename",
                                "__typename",
                                listOf(
                                    ResponseField.Condition.typeCondition(arrayOf(
                                    "Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser",
                                            "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
                                            "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"
                                    ))
                                )
                        )
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is read from the node's own reader, so it sees the same fields
                    // as the enclosing object.
                    val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) {
                        reader -> BasicUserInfo(reader)
                    }

                    return Fragments(basicUserInfo)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            responseName = "__typename",
                            fieldName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forString(
                            responseName = "__typename",
                            fieldName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    )
            )

            /**
             * Reads __typename at index 0, then builds Fragments from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Node {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments are read from this reader rather than a nested one, because fragment
                // fields are not under a separate key.
                val fragments = Fragments(reader)
                return Node(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The fragment is required here, unlike Node's.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfoType",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            val `$fields`: Array<ResponseField> = RESPONSE_FIELDS
            writer.writeString(`$fields`[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pageInfo.marshaller())
            }

            companion object {
                /**
                 * Having no type condition, the fragment is read for every pageInfo object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
                                "__typename",
                                "__typename",
                                null
                        )
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a missing fragment fail with a NullPointerException instead of
                    // producing a null pageInfo.
                    val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) {
                        reader -> com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
                    }!!

                    return Fragments(pageInfo)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            responseName = "__typename",
                            fieldName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forString(
                            responseName = "__typename",
                            fieldName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    )
            )

            /**
             * Follows the same order as Node: __typename first, then the fragment from the shared
             * reader.
             */
            operator fun invoke(reader: ResponseReader): PageInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return PageInfo(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * The value returned by operationId().
         */
        const val OPERATION_ID: String =
                "037e300fcef1f21ebcecddc45c534f5927be8e8c3668fc44d749790b37f38b88"

        /**
         * Minified once when the companion object is initialized. The ${'$'} templates produce
         * literal dollar signs for the GraphQL variables. The selections and fragments here must
         * match the RESPONSE_FIELDS arrays and fragment classes, since parsing reads only the
         * fields those arrays describe. For example, photoUrl is selected twice under the aliases
         * photoUrl and photoThumbnail with different sizes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CommonConnectionsQuery(${'$'}userId: ID!, ${'$'}after: String) {\n" +
                "  Core_commonConnections(_userId: ${'$'}userId, after: ${'$'}after) {\n" +
                "    __typename\n" +
                "    nodes {\n" +
                "      __typename\n" +
                "      ...BasicUserInfo\n" +
                "    }\n" +
                "    pageInfo {\n" +
                "      __typename\n" +
                "      ...PageInfo\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment BasicUserInfo on Core_PublicUserInterface {\n" +
                "  __typename\n" +
                "  id: _id\n" +
                "  ...BasicPersonInfo\n" +
                "}\n" +
                "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
                "  __typename\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  jobTitle\n" +
                "  organization\n" +
                "  photoUrl(size: ORIGINAL)\n" +
                "  photoThumbnail: photoUrl(size: SMALL)\n" +
                "  userStatus\n" +
                "  userInfo {\n" +
                "    __typename\n" +
                "    ...UserInfo\n" +
                "  }\n" +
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
                "fragment PageInfo on Core_PageInfoType {\n" +
                "  __typename\n" +
                "  totalEdges\n" +
                "  nextCursor\n" +
                "  hasNextPage\n" +
                "  hasPreviousPage\n" +
                "}")

        /**
         * The value returned by name(); it matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CommonConnectionsQuery"
        }
    }
}
