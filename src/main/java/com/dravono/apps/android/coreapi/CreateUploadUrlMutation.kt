package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.type.Core_CreateUploadUrlInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateUploadUrlMutation(
    val input: Core_CreateUploadUrlInput
) : Mutation<CreateUploadUrlMutation.Data, CreateUploadUrlMutation.Data, Operation.Variables> {
  /**
   * Transient keeps the anonymous variables object out of Java serialization of this data class;
   * it is rebuilt from input on construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // A fresh map is built on each call, so callers cannot mutate state shared between requests.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["input"] = input
        return result
      }

      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeObject("input", input.marshaller())
  }
  }


  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into a fresh buffer so the source-based parser can consume them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The defaults send the full query document and do not use automatic persisted queries, so the
   * server gets the document text rather than relying on OPERATION_ID alone.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
      public val core_createUploadUrl: Core_createUploadUrl
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_createUploadUrl.marshaller())
    }


    companion object {
      /**
       * The argument map binds the field's "input" argument to the operation variable of that
       * name, so it must match the key written in valueMap and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_createUploadUrl", "Core_createUploadUrl", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ), false, null)
          )
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          // The field is declared non-null, so a missing or null Core_createUploadUrl result
          // throws here rather than yielding a Data with no payload.
          val core_createUploadUrl = readObject<CreateUploadUrlMutation.Core_createUploadUrl>(RESPONSE_FIELDS[0]) { reader ->
              Core_createUploadUrl(reader)
          }!!
          Data(
              core_createUploadUrl = core_createUploadUrl
          )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default only applies when building an instance by hand; parsing always takes
   * the value from the response.
   */
  data class Core_createUploadUrl(
      public val __typename: String = "Core_CreateUploadUrlResult",
      public val url: String,
      public val fileUrl: String,
      public val fields: List<Field>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
      writer.writeString(RESPONSE_FIELDS[2], fileUrl)
      // The list writer passes the list back as nullable, so the null check is only there to
      // satisfy its signature; fields itself is non-null here.
      writer.writeList(RESPONSE_FIELDS[3], fields) {  value, listItemWriter ->
                value?.forEach {
                      listItemWriter.writeObject(it.marshaller())
                }
      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forString("fileUrl", "fileUrl", null, false, null),
          ResponseField.forList("fields", "fields", null, false, null)
          )
      operator fun invoke(reader: ResponseReader): Core_createUploadUrl = reader.run {
          // Reads go in RESPONSE_FIELDS order, and the marshaller writes in the same order; adding
          // a field means updating the array, this reader and the marshaller together.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val url = readString(RESPONSE_FIELDS[1])!!
          val fileUrl = readString(RESPONSE_FIELDS[2])!!
          // Null entries in the list throw through it!!, so a response with a null upload form
          // field fails the whole parse instead of being dropped.
          val fields = readList<CreateUploadUrlMutation.Field>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Field> { reader ->
              Field(reader)
          }
          }!!.map { it!! }
          Core_createUploadUrl(
              __typename = __typename,
              url = url,
              fileUrl = fileUrl,
              fields = fields
          )
      }

      fun Mapper(): ResponseFieldMapper<Core_createUploadUrl> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Field(
      public val __typename: String = "Core_UploadUrlFormField",
      public val name: String,
      public val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], value)
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("value", "value", null, false, null)
          )
      operator fun invoke(reader: ResponseReader): Field = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val name = readString(RESPONSE_FIELDS[1])!!
          val value = readString(RESPONSE_FIELDS[2])!!
          Field(
              __typename = __typename,
              name = name,
              value = value
          )
      }

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This hash identifies the exact QUERY_DOCUMENT text; any edit to the document text needs a
     * matching new id.
     */
    const val OPERATION_ID: String = "7946bc81aceada0d5259acd6aad42989b74c0c93766ab9eed45ad83acd441173"

    /**
     * Minifying strips the layout whitespace, so the indentation here does not affect what is sent
     * or hashed.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation CreateUploadUrlMutation(\$input: Core_CreateUploadUrlInput!) {\n" +
            "  Core_createUploadUrl(input: \$input) {\n" +
            "    __typename\n" +
            "    url\n" +
            "    fileUrl\n" +
            "    fields {\n" +
            "      __typename\n" +
            "      name\n" +
            "      value\n" +
            "    }\n" +
            "  }\n" +
            "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateUploadUrlMutation"
    }
  }
}
