/*
 * Models the GraphQL mutation that joins the caller to a company by ID, and turns its reply back
 * into typed objects. The companyId becomes the operation's variables, which
 * OperationRequestBodyComposer writes into the request body. On the reply,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, then Company, then
 * Fragments, and finally the shared Company fragment, all from one ResponseReader. Each type's
 * marshaller walks the same chain the other way to write an object back out.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class JoinCompanyMutation(
    val companyId: String
) : Mutation<JoinCompanyMutation.Data, JoinCompanyMutation.Data, Operation.Variables> {
    /**
     * Transient keeps this anonymous object out of Java serialization, and since it is not a
     * constructor parameter the data class equals and hashCode depend only on companyId.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call, so changes to the returned map do not affect the
        // mutation.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["companyId"] = this@JoinCompanyMutation.companyId
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes the value as the custom ID scalar, matching the ID! type declared for
                // $companyId in QUERY_DOCUMENT.
                writer.writeCustom("companyId", CustomType.ID, companyId)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    /**
     * Data is both the raw and the wrapped type of this Mutation, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun operationId(): String = OPERATION_ID

    /**
     * Passing false and true means the body holds the full query document and asks for no
     * automatic query persistence; only the three-argument overload lets callers choose otherwise.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so that all parse overloads end up in the
     * BufferedSource version.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val company: Company?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], company?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map tells the reader and writer that the companyId argument is bound to
             * the operation variable of the same name, not to a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forObject("company", "Core_joinCompany", mapOf(
            "companyId" to mapOf(
            "kind" to "Variable",
            "variableName" to "companyId"
            )
            ),
             true, null))

             operator fun invoke(reader: ResponseReader): Data {
             // The lambda runs only when the field holds an object, so a null field leaves company
             // null instead of building an empty Company.
             val company = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
             Company(reader)
             }

             return Data(
             company = company
             )
             }

             fun Mapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
             override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
             }
        }
    }

    data class Company(
        val __typename: String = "Core_Company",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its fields into the same writer, so they land beside
                // __typename at the same level rather than under a nested key.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null))

             operator fun invoke(reader: ResponseReader): Company {
             // The !! throws a NullPointerException if the reply has no __typename, because the
             // field is declared non-nullable.
             val __typename = reader.readString(RESPONSE_FIELDS[0])!!
             return Company(
             __typename = __typename,
             fragments = Fragments(reader)
             )
             }

             fun Mapper(): ResponseFieldMapper<Company> = object: ResponseFieldMapper<Company> {
             override fun map(responseReader: ResponseReader): Company = invoke(responseReader)
             }
        }

        data class Fragments(
            val company: com.dravono.apps.android.coreapi.fragment.Company
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(company.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null))

                            operator fun invoke(reader: ResponseReader): Fragments {
                            // The !! turns a missing fragment into a NullPointerException, so a
                            // Company that does parse always carries its fragment data.
                            val company = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.Company(reader)
                            }!!

                            return Fragments(
                            company = company
                            )
                            }

                            fun Mapper(): ResponseFieldMapper<Fragments> = object: ResponseFieldMapper<Fragments> {
                            override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
                            }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "98b5883e8534d6834deeab98e3eb9eddba80afaa7ffad415032b340916a1766d"

        /**
         * Minified once when the companion is initialized; this minified text is what the request
         * body carries as the query.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation JoinCompanyMutation(\$companyId: ID!) {\n" +
                    "  company: Core_joinCompany(companyId: \$companyId) {\n" +
                    "    __typename\n" +
                    "    ...Company\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment Company on Core_Company {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  name\n" +
                    "  description\n" +
                    "  industry\n" +
                    "  websiteUrl\n" +
                    "  logoUrl\n" +
                    "  size\n" +
                    "  tags\n" +
                    "  userStatus\n" +
                    "}"
        )

        /**
         * Returned by name() so the operation name reported is the same as the name in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "JoinCompanyMutation"
        }
    }
}
