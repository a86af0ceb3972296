/*
 * Defines a GraphQL mutation, with no variables, for the Apollo Android runtime that selects the
 * __typename and id of the Core_leaveCompany result. Request bodies are built from the operation
 * id and the minified query document. Parsing sends every byte or source overload to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Each nested class
 * reads and writes its fields through one shared RESPONSE_FIELDS array, so the read order and the
 * write order stay the same.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

class LeaveCompanyMutation : Mutation<LeaveCompanyMutation.Data, LeaveCompanyMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The defaults send no auto-persisted query flag (false) and do include the full query
     * document (true), with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * The raw and wrapped data types are both Data, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The mutation declares no arguments, so the shared empty variables object is used.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    data class Data(
        val core_leaveCompany: Core_leaveCompany
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], core_leaveCompany.marshaller())
        }

        companion object {
            /**
             * The response key and the field name are both Core_leaveCompany, which matches the
             * query document, and the field is declared non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_leaveCompany", "Core_leaveCompany", null, false, null))

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

            /**
             * The !! throws if the server returns null for the object. A missing result therefore
             * fails parsing and is not exposed as null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(core_leaveCompany = reader.readObject<Core_leaveCompany>(RESPONSE_FIELDS[0]) { objectReader -> Core_leaveCompany(objectReader) }!!)
        }
    }

    data class Core_leaveCompany(
        val __typename: String = "Core_Company",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The id is an ID custom scalar, written through the scalar adapters. The cast is
            // needed because the array is typed as plain ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id",
                    "id", null, false, CustomType.ID, null))

            fun Mapper(): ResponseFieldMapper<Core_leaveCompany> = ResponseFieldMapper.invoke { Core_leaveCompany(it) }

            /**
             * Fields are read by the same indexes used in marshaller: 0 is __typename and 1 is id.
             * Either !! fails if the server sends null. The constructor's typename default applies
             * only when the class is built by hand.
             */
            operator fun invoke(reader: ResponseReader): Core_leaveCompany = Core_leaveCompany(__typename = reader.readString(RESPONSE_FIELDS[0])!!, id =
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!)
        }
    }

    companion object {
        /**
         * This id is passed to the request body composer with the operation, and it names the
         * operation apart from its document text.
         */
        const val OPERATION_ID: String = "64628126775161fb3371e1c4f42422c1bef18baacd490ee1a04d8b34a1d4a14f"

        /**
         * trimMargin removes the leading pipes, and minify then compacts the whitespace so that
         * the document sent stays short.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation LeaveCompanyMutation {
    |  Core_leaveCompany {
    |    __typename
    |    id
    |  }
    |}
    """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LeaveCompanyMutation"
        }
    }
}
