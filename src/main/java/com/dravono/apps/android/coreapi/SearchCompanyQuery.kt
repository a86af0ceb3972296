/*
 * Builds a GraphQL query that asks for up to 50 companies matching an optional search text,
 * starting after an optional cursor, and turns the JSON reply into typed objects. The search and
 * after inputs reach the request only when defined, through both the variable map and the input
 * marshaller. On the way back, Data reads the companies object, Companies reads its page info and
 * node list, and each level hands the rest of its fields to the PageInfoBis or Company fragment
 * reader. Each marshaller walks the same tree the other way to write it out again. Every
 * composeRequestBody and parse overload ends in one library call, using ScalarTypeAdapters.DEFAULT
 * when no adapters are passed.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both inputs default to Input.absent(), which leaves them out of the request entirely, whereas a
 * defined Input holding null is still written as a null variable.
 */
data class SearchCompanyQuery(
    val search: Input<String> = Input.absent(),
    val after: Input<String> = Input.absent()
) : Query<SearchCompanyQuery.Data, SearchCompanyQuery.Data, Operation.Variables> {

    /**
     * Declared in the body, so it is not part of the data class's equals, hashCode or copy; it
     * reads this instance's search and after each time it is called.
     */
    @Transient private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // For example, search defined as "bakery" with after absent gives the map {"search" to
            // "bakery"}, with no "after" key.
            if (search.defined) {
                result["search"] = search.value
            }
            if (after.defined) {
                result["after"] = after.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same keys under the same defined checks as valueMap, so the map and the
            // serialized variables agree; a change to one needs the same change in the other.
            return InputFieldMarshaller.invoke { writer ->
                if (search.defined) {
                    writer.writeString("search", search.value)
                }
                if (after.defined) {
                    writer.writeString("after", after.value)
                }
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID
    override fun variables(): Operation.Variables = variables

    /**
     * Same mapper as Data.Mapper(): the root reader starts at Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke<Data> {
            Data.invoke(it)
        }
    }

    /**
     * The wrapped type is Data itself, so the parsed data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The false and true are autoPersistQueries and withQueryDocument, as named in the
     * three-argument overload below, so this body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the reply; companies is non-null, matching the non-optional field declared below.
     */
    data class Data(val companies: Companies) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], companies.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map restates the query document: first is the literal 50, while after
             * and search are references by variable name that Apollo resolves against the
             * operation's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "companies",
                    "Core_listCompanies",
                    mapOf(
                        "cursor" to mapOf(
                            "first" to "50",
                            "after" to mapOf("kind" to "Variable","variableName" to "after")
                        ),
                        "search" to mapOf("kind" to "Variable","variableName" to "search")
                    ),
                    false,
                    null
                )
            )

            /**
             * readObject yields null when the field is missing or null, and the !! turns that into
             * a NullPointerException instead of a Data with no companies.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    companies = reader.readObject<Companies>(RESPONSE_FIELDS[0]) {
                        Companies(it)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke<Data> {
                    Data.invoke(it)
                }
            }
        }
    }

    data class Companies(
        val __typename: String = "Core_CompaniesConnection",
        val pageInfo: PageInfo,
        val nodes: List<Node>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
                // The lambda parameter is nullable by the library's signature, hence the safe
                // calls; each node writes itself as one list item.
                writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
                    value?.iterator()?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }
        companion object {

            /**
             * invoke and marshaller use these entries by index, so their order (typename,
             * pageInfo, nodes) must not change.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Companies {
                return Companies(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) {
                        PageInfo(it)
                    }!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS[2]) {
                            readerReadList ->
                        readerReadList.readObject<Node> {
                                readerReadObject ->
                            Node(readerReadObject)
                        }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Companies> {
                return ResponseFieldMapper.invoke<Companies> {
                    Companies.invoke(it)
                }
            }
        }
    }

    data class Node(
        val __typename: String = "Core_Company",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { responseWriter: ResponseWriter ->
                responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(responseWriter)
            }
        }
        companion object {
            /**
             * invoke reads only index 0 here; the fragment fields are read by Fragments from the
             * same reader.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Fragments is given the same reader, so the Company fields come from the same JSON
             * object as this node's __typename.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper.invoke<Node> {
                    Node.invoke(it)
                }
            }
        }

        /**
         * Holds the node's fields as the shared Company fragment type, so code that works on
         * Company can take search results directly.
         */
        data class Fragments(val company: Company) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(company.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a fragment that readFragment could not build into an exception
                 * rather than a Node without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        company = reader.readFragment<Company>(RESPONSE_FIELDS[0]) {
                            Company(it)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke<Fragments> {
                        Fragments.invoke(it)
                    }
                }
            }
        }
    }


    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { responseWriter: ResponseWriter ->
                responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer, so its fields land in the same object
                // as __typename rather than in a nested one.
                fragments.marshaller().marshal(responseWriter)
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Same shape as Node: __typename read here, the start and end cursors and page flags
             * read by the PageInfoBis fragment from the same reader.
             */
            operator fun invoke(reader: ResponseReader): PageInfo {
                return PageInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PageInfo> {
                return ResponseFieldMapper.invoke<PageInfo> {
                    PageInfo.invoke(it)
                }
            }
        }

        /**
         * The endCursor inside pageInfoBis is the value to pass as the after input of the next
         * query to fetch the following page of 50.
         */
        data class Fragments(val pageInfoBis: PageInfoBis) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(pageInfoBis.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
                            PageInfoBis(it)
                        }!!
                        )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke<Fragments> {
                        Fragments.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Constantes
     */
    companion object {
        /**
         * Returned by operationId(); it stays tied to the exact document text below, so editing
         * the query means updating this value too.
         */
        const val OPERATION_ID: String =
            "dd46bd4837d9a8eb8607208b7799891d97e30b4ba26bcac59c733ff759b87632"
        /**
         * Minified once, when the companion object is first used; the fields and fragment spreads
         * named here must match the ResponseField arrays above, or readers will look for keys the
         * server never sends.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query SearchCompanyQuery(\$search: String, \$after: String) {\n" +
            "  companies: Core_listCompanies(cursor: {first: 50, after: \$after}, search: \$search) {\n"
            + "    __typename\n" + "    pageInfo {\n" + "      __typename\n" + "      ...PageInfoBis\n"
            + "    }\n" + "    nodes {\n" + "      __typename\n" + "      ...Company\n" + "    }\n" + "  }\n"
            + "}\nfragment PageInfoBis on Core_PageInfo {\n" + "  __typename\n" + "  startCursor\n"
            + "  endCursor\n" + "  hasNextPage\n" + "  hasPreviousPage\n" + "}\nfragment Company on Core_Company {\n"
            + "  __typename\n" + "  id\n" + "  name\n" + "  description\n" + "  industry\n" + "  websiteUrl\n"
            + "  logoUrl\n" + "  size\n" + "  tags\n" + "  userStatus\n" + "}")
        /**
         * Returned by name(); it is the operation name used in the query text above.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SearchCompanyQuery"
        }
    }
}
