/*
 * Defines one read query that sends a required search string and reads back a nullable tags object
 * holding an optional list of nodes, each with a type name and a value. The outer query supplies
 * its fixed id, document text, name and variables, and it builds or parses request and response
 * bytes through the Apollo helpers. Parsing starts at the root Data, which reads tags, and Tags
 * then reads each Node. Each nested class pairs a reader-based factory with a marshaller that
 * writes the same fields back, using one shared RESPONSE_FIELDS table.
 */
package com.dravono.apps.android.coreapi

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * variables is declared in the class body, so equals, hashCode and copy of this data class depend
 * on search alone.
 */
data class UserTagsQuery(
    val search: String
) : Query<UserTagsQuery.Data, UserTagsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the parsed data unchanged, so the raw and wrapped data types are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { reader -> Data(reader) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overload copies the bytes into a new okio Buffer. The two overloads without
   * adapters pass ScalarTypeAdapters.DEFAULT, so every parse path ends in the BufferedSource
   * overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both overloads without flags pass autoPersistQueries = false and withQueryDocument = true, so
   * the body includes the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Built during construction, after search is set. The map and the marshaller both read search
   * from this instance.
   */
  @Transient private val variables: Operation.Variables = object : Operation.Variables()
      {
    // Each call builds a new map. For example, search = "ab" gives {"search": "ab"}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["search"] = search
    }

    // Writes search under the same key that valueMap uses and that the document's $search: String!
    // expects.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("search", search)
    }
  }

  data class Data(
    val tags: Tags?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], tags?.marshaller())
    }

    companion object {
      /**
       * The response name tags is an alias for Core_userTags. Its search argument is bound to the
       * search variable, and the true flag marks the field as optional, which matches the nullable
       * tags.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("tags", "Core_userTags", mapOf<String, Any>("search" to mapOf<String, Any>("kind"
            to "Variable", "variableName" to "search")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        tags = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
        Tags(reader) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  data class Tags(
    val __typename: String = "Core_EdgeListTag",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null nodes list is passed to writeList as null. A null entry inside the list is written
      // as an object with a null marshaller.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(marshaller = value?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Reads fields by index in RESPONSE_FIELDS order. If __typename is null, !! throws a
       * NullPointerException, which matches the field's non-optional flag.
       */
      operator fun invoke(reader: ResponseReader): Tags = Tags(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject { reader ->
            Node(reader) } }
      )

      fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper { reader -> Tags(reader) }
    }
  }

  data class Node(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      /**
       * Both fields are required, so a missing __typename or value throws a NullPointerException
       * from !!.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        value = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader -> Node(reader) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "7c3f2e6105c8d91ba9ba3a45e381a70c238e3df5629947652e2b25607b7f4b20"

    /**
     * Minified once when the companion is initialised. ${'$'} inserts a literal dollar sign, so
     * $search stays GraphQL text. trimMargin removes everything up to each '|'.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query UserTagsQuery(${'$'}search: String!) {
        |  tags: Core_userTags(search: ${'$'}search) {
        |    __typename
        |    nodes {
        |      __typename
        |      value
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * Supplies the value that name() returns.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserTagsQuery"
    }
  }
}
