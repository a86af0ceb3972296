/*
 * Defines a GraphQL query that fetches one exhibitor by ID and maps the JSON response into typed
 * Kotlin objects. Each query instance carries the exhibitor ID as its only variable, exposed both
 * as a value map and through a marshaller that writes it as the ID custom scalar. Request bodies
 * are built from the operation ID and variables. Responses are parsed top-down: Data reads an
 * optional Exhibitor, which reads its __typename and then hands the same reader to Fragments and
 * BasicExhibitorInfo. The marshallers write the objects back in the same nesting.
 */
package com.dravono.apps.android.coreapi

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class BasicExhibitorQuery(
  val exhibitorId: String
) : Query<BasicExhibitorQuery.Data, BasicExhibitorQuery.Data, Operation.Variables> {
  /**
   * Built once per query instance and marked transient so it is left out of serialization. Both
   * valueMap and marshaller read exhibitorId from the outer query when they are called.
   */
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = 
        mutableMapOf<String,Any>().apply { 
          put("exhibitorId", this@BasicExhibitorQuery.exhibitorId)
        }
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Written as the ID custom type, so any scalar adapter registered for ID decides how the
          // string is encoded.
          writer.writeCustom("exhibitorId", CustomType.ID, this@BasicExhibitorQuery.exhibitorId)
        }        
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, because the same Data class is used for both the raw and the
   * wrapped type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts here. The mapper hands the root reader to Data.invoke, which reads the
   * exhibitor object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
          reader -> Data(reader) }

  /**
   * Passes false for withQueryDocument and true for withOperationId. The body therefore carries
   * OPERATION_ID and the variables, but not QUERY_DOCUMENT. Use the three-flag overload near the
   * end of the class to include the document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Every other parse overload ends up here. Byte strings are wrapped in a Buffer first, and calls
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Information of the exhibitor
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment write its fields to the same writer, in
    // the same order that invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      /**
       * Basic information of the exhibitor
       */
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is the field that invoke passes to readFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment from the same reader as the enclosing Exhibitor, not from a nested
         * one. The !! makes parsing throw a NullPointerException if readFragment returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
  
            basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0])
              { r -> BasicExhibitorInfo(r) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
                reader -> Fragments(reader) }       
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename must be present, because a null value throws through !!. Fragments(reader) then
       * continues on the same reader.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor {
        return Exhibitor(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader))
      }

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper<Exhibitor> { 
              reader -> Exhibitor(reader) }
    }
  }

  data class Data(
    /**
     * Information of the exhibitor
     */
    val exhibitor: Exhibitor?
  ) : Operation.Data {
    /**
     * When exhibitor is null, the writer receives a null marshaller for the field, so the field is
     * written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this.exhibitor?.marshaller())
      }
    }

    companion object {
      /**
       * Maps the response name exhibitor to the server field Core_exhibitor. Its _id argument
       * refers to the exhibitorId variable rather than a literal value, and the true flag marks
       * the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "exhibitor",
          "Core_exhibitor",
          mapOf(
            "_id" to mapOf(
            "kind" to "Variable", 
            "variableName" to "exhibitorId")), 
          true, null)
      )

      /**
       * A null exhibitor in the response yields Data(exhibitor = null) instead of a parse failure.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          exhibitor = reader.readObject<Exhibitor>(RESPONSE_FIELDS[0]) { r -> Exhibitor(r) })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> Data(reader) }
    }
  }
  
  /**
   * Lets callers set both flags, for example true and true to send the full document together with
   * the operation ID.
   */
  override fun composeRequestBody(
      withQueryDocument: Boolean,
      withOperationId: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, withQueryDocument, withOperationId, scalarTypeAdapters)

  companion object {
    // Minified once when the companion object loads. It includes the query plus every fragment it
    // reaches (BasicExhibitorInfo, EventBasicInfo and MyVisitEventView), since a GraphQL document
    // must define each fragment it spreads.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query BasicExhibitorQuery(${'$'}exhibitorId: ID!) {
          |  exhibitor: Core_exhibitor(_id: ${'$'}exhibitorId) {
            |    __typename
            |    ...BasicExhibitorInfo
            |  }
          |}
          |fragment BasicExhibitorInfo on Core_Exhibitor {
          |  __typename
          |  id: _id
          |  name
          |  description
          |  logoUrl
          |  booth
          |  type
          |  event {
            |    __typename
            |    ...EventBasicInfo
            |  }
          |  isBookmarked
          |  groupBy {
            |    __typename
            |    name
            |  }
          |}
          |fragment EventBasicInfo on Core_Event {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  bannerUrl
          |  endsAt(format: ISO8601)
          |  type
          |  timezone
          |  contents {
            |    __typename
            |    views {
              |      __typename
              |      ...MyVisitEventView
              |    }
            |  }
          |  userStatus {
            |    __typename
            |    isAdmin
            |    isAttending
            |  }
          |  canRegister
          |  ticketUrl
          |  community {
            |    __typename
            |    id
            |  }
          |}
          |fragment MyVisitEventView on Core_EventMyVisitView {
          |  __typename
          |  tabs
          |}
          """.trimMargin())

    /**
     * The Operation ID
     */
    const val OPERATION_ID =
        "336390783b6b15fcdaa79275e6a0d97f6dd34e4e6004e60aaf55879f39605380"

    // Returned by name(), and matches the operation name declared in QUERY_DOCUMENT.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BasicExhibitorQuery"
    }
  }
}
