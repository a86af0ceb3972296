/*
 * Builds and decodes one Apollo GraphQL mutation that asks the server to set up an upload for a
 * single file on behalf of a user, sending the file's content length, content type and name as
 * variables. The request body comes from QUERY_DOCUMENT plus the variables object, which reads the
 * four constructor properties. A reply goes through parse into SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data. Data builds each RequestFileUpload, which builds
 * PostUploadUrl, which builds each Field. Each nested type reads and writes its values through one
 * private RESPONSE_FIELDS array, so both directions use the same index order.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query document:
 * ```
 * mutation RequestFileUploadMutation($asUserId: String!, $contentLength: Int!, $contentType: String!, $name: String!) {
 * requestFileUpload(asUserId: $asUserId, files: [{contentLength: $contentLength, contentType: $contentType, name: $name}]) {
 * __typename
 * id
 * postUploadUrl {
 * __typename
 * url
 * fields {
 * __typename
 * name
 * value
 * }
 * maxSizeInBytes
 * }
 * contentType
 * contentLength
 * name
 * }
 * }
 * ```
 */
data class RequestFileUploadMutation(
    val asUserId: String,
    val contentLength: Int,
    val contentType: String,
    val name: String
) : Mutation<RequestFileUploadMutation.Data, RequestFileUploadMutation.Data, Operation.Variables> {

    /**
     * One name/value pair from postUploadUrl.fields. Both strings, like every field in this
     * response, are declared non-optional.
     */
    data class Field(
        val __typename: String = "UploadUrlField",
        val name: String,
        val value: String
    )
    {
        /**
         * Writes the values back in the same order that invoke reads them, using the same
         * descriptors.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], value)
        }

        companion object {
            /**
             * Reads by index from RESPONSE_FIELDS. Each !! turns a missing or null value into a
             * NullPointerException, so a Field is never built with only some of its values.
             */
            operator fun invoke(reader: ResponseReader): RequestFileUploadMutation.Field {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val value = reader.readString(RESPONSE_FIELDS[2])!!
                return Field(
                    __typename = __typename,
                    name = name,
                    value = value
                )
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper instead of a direct call.
             */
            fun Mapper(): ResponseFieldMapper<RequestFileUploadMutation.Field> = ResponseFieldMapper {
                    responseReader -> Field(responseReader)
            }

            /**
             * Indices 0 to 2 are used by both invoke and marshaller, so reordering these entries
             * changes which key each index stands for in both places.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("value", "value", null, false, null))
        }
    }
    /**
     * Upload target for one file: a url, the list of Field pairs, and a maxSizeInBytes limit held
     * as an Int.
     */
    data class PostUploadUrl(
        val __typename: String = "UploadUrl",
        val url: String,
        val fields: List<RequestFileUploadMutation.Field>,
        val maxSizeInBytes: Int
    )
    {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
            // The list lambda writes each item as a nested object through that item's own
            // marshaller. The list?. guard covers a null list handed back by the writer.
            writer.writeList(RESPONSE_FIELDS[2], fields, { list, listItemWriter ->
                    list?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
            })
            writer.writeInt(RESPONSE_FIELDS[3], maxSizeInBytes)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): RequestFileUploadMutation.PostUploadUrl {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])!!
                // Each list element is read as an object through Field.invoke. The outer !!
                // rejects a null list, and map { it!! } rejects any null element. An empty JSON
                // array gives an empty list.
                val fields = reader.readList(RESPONSE_FIELDS[2], { listItemReader ->
                    listItemReader.readObject({
                            reader -> Field(reader)
                    })
                })!!.map { it!! }
                // readInt returns Int?, so the same non-null rule applies here.
                val maxSizeInBytes = reader.readInt(RESPONSE_FIELDS[3])!!
                return PostUploadUrl(
                    __typename = __typename,
                    url = url,
                    fields = fields,
                    maxSizeInBytes = maxSizeInBytes
                )
            }

            fun Mapper(): ResponseFieldMapper<RequestFileUploadMutation.PostUploadUrl> = ResponseFieldMapper { responseReader ->
                    PostUploadUrl(responseReader)
            }

            /**
             * forList does not name the element type. The readObject lambda in invoke decides that
             * each element becomes a Field.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forList("fields", "fields", null, false, null),
                ResponseField.forInt("maxSizeInBytes", "maxSizeInBytes", null, false, null))
        }
    }
    /**
     * One entry of the requestFileUpload result. It echoes the file's contentType, contentLength
     * and name alongside its id and upload target.
     */
    data class RequestFileUpload(
        val __typename: String = "File",
        val id: String,
        val postUploadUrl: RequestFileUploadMutation.PostUploadUrl,
        val contentType: String,
        val contentLength: Int,
        val name: String
    )
    {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is declared as the custom scalar CustomType.OBJECTID, so the descriptor must be
            // cast to CustomTypeField before writeCustom can use it. This cast depends on index 1
            // being the forCustomType entry.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(RESPONSE_FIELDS[2], postUploadUrl.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], contentType)
            writer.writeInt(RESPONSE_FIELDS[4], contentLength)
            writer.writeString(RESPONSE_FIELDS[5], name)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): RequestFileUploadMutation.RequestFileUpload {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The ScalarTypeAdapters passed to parse decide how the raw OBJECTID value becomes
                // the String kept in id.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // The nested reader is handed to PostUploadUrl.invoke, and a null object fails on
                // the trailing !!.
                val postUploadUrl = reader.readObject<PostUploadUrl>(RESPONSE_FIELDS[2]) { reader ->
                    PostUploadUrl(reader)
                }!!
                val contentType = reader.readString(RESPONSE_FIELDS[3])!!
                val contentLength = reader.readInt(RESPONSE_FIELDS[4])!!
                val name = reader.readString(RESPONSE_FIELDS[5])!!
                return RequestFileUpload(
                    __typename = __typename,
                    id = id,
                    postUploadUrl = postUploadUrl,
                    contentType = contentType,
                    contentLength = contentLength,
                    name = name
                )
            }

            fun Mapper(): ResponseFieldMapper<RequestFileUploadMutation.RequestFileUpload> = ResponseFieldMapper {
                    responseReader -> RequestFileUpload(responseReader)
            }

            /**
             * Index 1 is the only custom-type descriptor, which the casts in marshaller and invoke
             * rely on.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null),
                ResponseField.forObject("postUploadUrl", "postUploadUrl", null, false, null),
                ResponseField.forString("contentType", "contentType", null, false, null),
                ResponseField.forInt("contentLength", "contentLength", null, false, null),
                ResponseField.forString("name", "name", null, false, null))
        }
    }
    /**
     * Root of the result. requestFileUpload is a list, while the query always sends a files array
     * with exactly one element built from the three file variables.
     */
    data class Data(val requestFileUpload: List<RequestFileUploadMutation.RequestFileUpload>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], requestFileUpload, { list, listItemWriter ->
                    list?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
            })
        }

        companion object {
            operator fun invoke(reader: ResponseReader): RequestFileUploadMutation.Data {
                // Same null rules as PostUploadUrl.fields: a null list or null entry throws, and
                // an empty array gives an empty list.
                val requestFileUpload = reader.readList(RESPONSE_FIELDS[0], { listItemReader ->
                    listItemReader.readObject({
                            reader -> RequestFileUpload(reader)
                    })
                })!!.map { it!! }
                return Data(
                    requestFileUpload = requestFileUpload
                )
            }

            fun Mapper(): ResponseFieldMapper<RequestFileUploadMutation.Data> = ResponseFieldMapper {
                    responseReader -> Data(responseReader)
            }

            /**
             * The arguments map records which variable feeds each argument. asUserId maps to
             * variable asUserId, and files is a one-element list whose contentLength, contentType
             * and name each map to the variable of the same name.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forList("requestFileUpload", "requestFileUpload", mapOf<String, Any>("asUserId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "asUserId"), "files" to listOf<Map<String, Any>>(mapOf<String, Any>("contentLength" to mapOf<String, Any>("kind" to "Variable", "variableName" to "contentLength"), "contentType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "contentType"), "name" to mapOf<String, Any>("kind" to "Variable", "variableName" to "name")))), false, null))
        }
    }
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with keys matching the $ variable names in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("asUserId", asUserId)
                put("contentLength", contentLength)
                put("contentType", contentType)
                put("name", name)
            }
        }

        // Writes the same four values with types matching String! and Int!. Because contentLength
        // is an Int, lengths above 2,147,483,647 bytes cannot be sent.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("asUserId", asUserId)
            writer.writeInt("contentLength", contentLength)
            writer.writeString("contentType", contentType)
            writer.writeString("name", name)
        }
    }

    /**
     * Returns the fixed OPERATION_ID constant, which composeRequestBody can include when persisted
     * queries are used.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the result type and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: RequestFileUploadMutation.Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Creates a new mapper on each call. It reads the same way as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<RequestFileUploadMutation.Data>
        = ResponseFieldMapper { responseReader -> Data(responseReader) }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser reads the JSON body and maps its data object through
     * responseFieldMapper. A failed read surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
        = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
        = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so reading id depends on how the default adapters handle
     * OBJECTID.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same as the BufferedSource default overload, after the bytes are wrapped in a Buffer.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
     * full minified query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
        = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same composition as above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString
        = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether to use persisted queries and whether to include the query
     * text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String =
                "37944fd0557555d33f8809ece619559a9ff73717ddca87cb700ad56b61443d3f"

        // trimMargin strips the leading | markers, and ${'$'} yields a literal $ that would
        // otherwise start a Kotlin string template. minify then compacts the text once, when the
        // companion is initialized.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation RequestFileUploadMutation(${'$'}asUserId: String!, ${'$'}contentLength: Int!, ${'$'}contentType: String!, ${'$'}name: String!) {
          |  requestFileUpload(asUserId: ${'$'}asUserId, files: [{contentLength: ${'$'}contentLength, contentType: ${'$'}contentType, name: ${'$'}name}]) {
          |    __typename
          |    id
          |    postUploadUrl {
          |      __typename
          |      url
          |      fields {
          |        __typename
          |        name
          |        value
          |      }
          |      maxSizeInBytes
          |    }
          |    contentType
          |    contentLength
          |    name
          |  }
          |}
          """.trimMargin()
        )

        // Returns the operation name that also appears after the mutation keyword in
        // QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "RequestFileUploadMutation"
        }
    }
}
