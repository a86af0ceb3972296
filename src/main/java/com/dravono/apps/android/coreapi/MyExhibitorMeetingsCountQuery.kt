/*
 * Asks a GraphQL server for how many meetings of one exhibitor have the status PENDING_RECEIVED,
 * reading only pageInfo.totalResults and not the meetings themselves. Apollo takes the hash,
 * minified document, name and variables from this query object to build the request body. A
 * response is parsed through responseFieldMapper, which builds Data, then AllExhibitorMeetings,
 * then PageInfo from one ResponseReader. In each nested class, the RESPONSE_FIELDS array order
 * must match the indexes that both the reader and the marshaller use.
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "RedundantExplicitType", "LocalVariableName", "REDUNDANT_PROJECTION", "FunctionName",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_VARIABLE"
)
/**
 * exhibitorId is the only input, and as a data class two queries with the same ID compare equal.
 */
data class MyExhibitorMeetingsCountQuery(
  val exhibitorId: String
) : Query<MyExhibitorMeetingsCountQuery.Data, MyExhibitorMeetingsCountQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map key must match the $exhibitorId variable in QUERY_DOCUMENT, or the server receives
    // an unbound variable.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["exhibitorId"] = exhibitorId
      return result
    }

    // Writes the ID through CustomType.ID, so any adapter registered for that custom type in
    // ScalarTypeAdapters decides how it is encoded.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)

    }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper {responseReader -> Data(responseReader) }

  /**
   * Reads the JSON response and maps its data object through responseFieldMapper; an unreadable
   * source surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so a custom adapter for ID is not applied on this path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * autoPersistQueries false and withQueryDocument true mean the full query text is sent on every
   * request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose, for example sending only the OPERATION_ID hash with autoPersistQueries
   * true and withQueryDocument false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val allExhibitorMeetings: AllExhibitorMeetings
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { it ->
          it.writeObject(Data.RESPONSE_FIELDS.get(0), allExhibitorMeetings.marshaller())
        }
    }

    companion object {
      /**
       * The response key allExhibitorMeetings aliases Core_allExhibitorMeetings; exhibitorId is
       * passed as a variable reference, while the status filter is a fixed literal.
       */
      private val RESPONSE_FIELDS = arrayOf(
         ResponseField.forObject("allExhibitorMeetings", "Core_allExhibitorMeetings", 
    mapOf("exhibitorId" to mapOf("kind" to "Variable", "variableName" to "exhibitorId"),
    "filters" to listOf(mapOf("shouldStatusIn" to listOf("PENDING_RECEIVED")))), false,  null )
         )

      /**
       * The !! throws NullPointerException if the server returns null for this field declared
       * non-null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          allExhibitorMeetings = reader.readObject<AllExhibitorMeetings>(Data.RESPONSE_FIELDS.get(0)) {
          reader -> AllExhibitorMeetings(reader)}!!
        )
      }

      /**
       * Produces the same mapper as responseFieldMapper, for callers that hold only the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
              responseReader -> Data(responseReader) }
    }
  }

  /**
   * The __typename default applies only when building an instance by hand; parsing replaces it
   * with the server's value.
   */
  data class AllExhibitorMeetings(
    val __typename: String = "Core_ExhibitorMeetingDetailedResults",

    val pageInfo: PageInfo
  ) {
    /**
     * Writes index 0 (__typename) and then index 1 (pageInfo), mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { it ->
          it.writeString(AllExhibitorMeetings.RESPONSE_FIELDS.get(0), __typename)
          it.writeObject(AllExhibitorMeetings.RESPONSE_FIELDS.get(1), pageInfo.marshaller())
        }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
         )

      /**
       * Both fields are non-null, so a missing __typename or pageInfo fails with
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): AllExhibitorMeetings {
        return AllExhibitorMeetings(
          __typename = reader.readString(AllExhibitorMeetings.RESPONSE_FIELDS.get(0))!!,
          pageInfo = reader.readObject<PageInfo>(AllExhibitorMeetings.RESPONSE_FIELDS.get(1)) {
          reader -> PageInfo(reader)}!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AllExhibitorMeetings> = ResponseFieldMapper {
              responseReader -> AllExhibitorMeetings(responseReader) }
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageResultsInfo",

    val totalResults: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { it ->
          it.writeString(PageInfo.RESPONSE_FIELDS.get(0), __typename)
          it.writeInt(PageInfo.RESPONSE_FIELDS.get(1), totalResults)
        }
    }

    companion object {
      /**
       * totalResults is declared as a non-null Int, which is what makes the !! in invoke expected
       * to hold.
       */
      private val RESPONSE_FIELDS = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forInt("totalResults", "totalResults", null, false, null)
         )

      /**
       * For example, {"__typename":"Core_PageResultsInfo","totalResults":3} yields
       * PageInfo(totalResults = 3), the count the query exists to fetch.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
          __typename = reader.readString(PageInfo.RESPONSE_FIELDS.get(0))!!,
          totalResults = reader.readInt(PageInfo.RESPONSE_FIELDS.get(1))!!
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
              responseReader -> PageInfo(responseReader) }
    }
  }

  /**
   * QUERY_DOCUMENT is minified once when this companion object initializes, and each ${'$'}
   * produces a literal dollar sign in the GraphQL text.
   */
  companion object {

    /**
     * Hash that identifies this operation.
     */
    const val OPERATION_ID: String = "511610ba29d32ccf1cad8186d35d4a24f6722c3700702cec68b721a548bbab9c"

    /**
     * The GraphQL query string to execute.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """query MyExhibitorMeetingsCountQuery(${'$'}exhibitorId: ID!) {
  allExhibitorMeetings: Core_allExhibitorMeetings(exhibitorId: ${'$'}exhibitorId, filters: [{ shouldStatusIn: [PENDING_RECEIVED] }]) {
    __typename
    pageInfo {
      __typename
      totalResults
    }
  }
}"""
        )

    /**
     * The returned name must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyExhibitorMeetingsCountQuery"
    }
  }
}
