/*
 * Defines an Apollo GraphQL query that fetches one planning's forms connection by planning id,
 * with an optional pagination cursor. The outer class supplies the operation id, the minified
 * query text and the variables, and hands parsing and request-body composition to Apollo's
 * helpers. Responses are read top-down: Data reads Core_planning, which reads Forms, which reads a
 * PageInfo and a list of Node. PageInfo and Node pass the same reader to their Fragments, which
 * build the PageInfoBis and FormFragment types. Each type's marshaller writes its fields back in
 * the index order of its RESPONSE_FIELDS array.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.FormFragment
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * planningId is required; cursor defaults to Input.absent(), and the variables consult cursor.defined before
 * including it.
 */
data class FormsQuery(
  val planningId: String,
  val cursor: Input<Core_CursorPaginationInput?> = Input.absent()
) : Query<FormsQuery.Data, FormsQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed identifier from the companion, so every instance reports the same id
   * whatever its variables hold.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Built once per instance from the planningId and cursor captured by the anonymous object.
   * Because it is a body property rather than a constructor parameter, it takes no part in equals
   * or hashCode, and copy builds a fresh one from the new values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // planningId is always present, and its key matches the variableName that Data's
      // RESPONSE_FIELDS binds to the _id argument.
      result["planningId"] = planningId
      // The cursor entry is added only when cursor.defined is true, so the map may lack the key entirely
      // instead of holding a null value.
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      return result
    }

    // Writes the same variables as valueMap, but planningId goes through the ID custom scalar and
    // the cursor through its own marshaller. A defined cursor whose value is null is written as a
    // null object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("planningId", CustomType.ID, planningId)
      if (cursor.defined) {
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts at Data, whose invoke walks down through the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader) }

  /**
   * Data serves as both the raw and the wrapped data type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Every parse overload ends here, and this operation is passed to SimpleOperationResponseParser
   * so that it can read the JSON from the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars get only the default adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Same default adapters as the source overload, reached through the ByteString overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the request body bytes and passes autoPersistQueries and withQueryDocument through
   * unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the body carries the full
   * query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  /**
   * Uses false for autoPersistQueries, true for withQueryDocument, and the ScalarTypeAdapters.DEFAULT adapters, the
   * same as the one-argument overload.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The pageInfo object of the forms connection. Apart from __typename, its data lives only in the
   * PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only the first entry is read by invoke and written by the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { responseReader ->
          invoke(responseReader) }

      /**
       * Reads __typename, and the !! throws NullPointerException if it is missing. It then hands
       * the same reader to Fragments, so the fragment fields come from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader))
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      /**
       * writeFragment writes the fragment's fields into this object's level rather than nesting
       * them under a new key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(pageInfoBis.marshaller()) }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            invoke(responseReader) }

        /**
         * The !! turns a missing fragment into a NullPointerException, so every PageInfo holds a
         * PageInfoBis.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis(reader) }!!
          return Fragments(pageInfoBis)
        }
      }
    }
  }

  /**
   * One entry of the nodes list. It is built the same way as PageInfo, with all form data coming
   * from FormFragment in the same object.
   */
  data class Node(
    val __typename: String = "Core_Form",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): Node = Node(reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader))
    }

    data class Fragments(
      val formFragment: FormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(formFragment.marshaller()) }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            invoke(responseReader) }

        /**
         * As in PageInfo.Fragments, a null FormFragment throws instead of producing a Node.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val formFragment = reader.readFragment<FormFragment>(RESPONSE_FIELDS[0]) { reader ->
              FormFragment(reader) }!!
          return Fragments(formFragment)
        }
      }
    }
  }

  /**
   * The forms connection: a non-null totalCount, its page info and the form nodes, each mapped by
   * index into RESPONSE_FIELDS.
   */
  data class Forms(
    val __typename: String = "Core_FormsConnection",
    val totalCount: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      // Because of the safe call, a null list writes no items, and each node writes its own object
      // through its marshaller.
      writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forInt("totalCount", "totalCount",
          null, false, null), ResponseField.forObject("pageInfo", "pageInfo", null, false,
          null), ResponseField.forList("nodes", "nodes", null, false, null))

      fun Mapper(): ResponseFieldMapper<Forms> = ResponseFieldMapper { responseReader ->
          invoke(responseReader) }

      /**
       * Every field is required, so a null __typename, totalCount, pageInfo or list throws. The
       * map with it!! also throws if any element is null. For example, an empty list gives empty
       * nodes, but a list with one null entry fails.
       */
      operator fun invoke(reader: ResponseReader): Forms = Forms(reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1])!!, reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          reader -> PageInfo(reader) }!!, reader.readList<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node> { reader -> Node(reader) } }!!.map {
          it!!
        })
    }
  }

  /**
   * The planning returned by the root field. It holds just its type name and the forms connection.
   */
  data class Core_planning(
    val __typename: String = "Core_Planning",
    val forms: Forms
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], forms.marshaller())
    }

    companion object {
      /**
       * The argument map on forms names the cursor variable, matching the forms(cursor: $cursor)
       * call in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("forms", "forms", mapOf(
          "cursor" to mapOf("kind" to "Variable",
          "variableName" to "cursor")), false, null))

      fun Mapper(): ResponseFieldMapper<Core_planning> = ResponseFieldMapper { responseReader ->
          invoke(responseReader) }

      /**
       * Reads __typename and then the nested forms object, and both must be present or the !!
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Core_planning = Core_planning(reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readObject<Forms>(RESPONSE_FIELDS[1]) { reader -> Forms(reader) }!!)
    }
  }

  /**
   * Root of the response, holding the single Core_planning object.
   */
  data class Data(
    val core_planning: Core_planning
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_planning.marshaller())
    }

    companion object {
      /**
       * Root field Core_planning, with its _id argument bound to the planningId variable, the same
       * key that valueMap always sets.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_planning", "Core_planning", mapOf(
          "_id" to mapOf("kind" to "Variable",
          "variableName" to "planningId")), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          invoke(responseReader) }

      /**
       * A missing Core_planning object throws, so a Data exists only when the response contains
       * the planning.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<Core_planning>(RESPONSE_FIELDS[0])
          { reader -> Core_planning(reader) }!!)
    }
  }

  companion object {
    /**
     * The fixed identifier that operationId returns. It does not depend on the variables.
     */
    const val OPERATION_ID: String = "67fb6a55731811e61b0b6849bc560cec14ff42b1cb79241ad7c15c79063f306e"

    /**
     * Minified once when the companion is initialised. It declares planningId as a required ID and
     * cursor as nullable, and appends the PageInfoBis, FormFragment and nested select fragments
     * that the Fragments types read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FormsQuery(\$planningId: ID!, \$cursor: Core_CursorPaginationInput) {\n  Core_planning(_id: \$planningId) {\n    __typename\n    forms(cursor: \$cursor) {\n      __typename\n      totalCount\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n      nodes {\n        __typename\n        ...FormFragment\n      }\n    }\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment FormFragment on Core_Form {\n  __typename\n  id\n  name\n  type\n  createdAt\n  isAllowedToManage\n  creator {\n    __typename\n    ... on Core_SelfUser {\n      _id\n    }\n  }\n  replies: uniqueRepliesByDefinition {\n    __typename\n    definition {\n      __typename\n      ...SelectFieldDefinition\n      ...MultipleSelectFieldDefinition\n    }\n    uniqueUserReplyCount\n    replies {\n      __typename\n      totalCount\n      isCorrectAnswer\n      value {\n        __typename\n        ... on Core_SelectFieldValue {\n          text\n        }\n      }\n      isMyOwnReply: ownReply\n    }\n  }\n  availableFrom\n  availableUntil\n  uniqueUserRepliesCount\n  formFields {\n    __typename\n    ... on Core_FormField {\n      fieldDefinition {\n        __typename\n        ...SelectFieldDefinition\n        ...MultipleSelectFieldDefinition\n      }\n    }\n  }\n}\nfragment SelectFieldDefinition on Core_SelectFieldDefinition {\n  __typename\n  id\n  name\n  selectOptions {\n    __typename\n    ...SelectOptionsValue\n  }\n}\nfragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {\n  __typename\n  id\n  name\n  maxChoices\n  selectOptions {\n    __typename\n    ...SelectOptionsValue\n  }\n}\nfragment SelectOptionsValue on Core_SelectOptionsValue {\n  __typename\n  text\n  value\n}")

    /**
     * name() returns this one shared instance, which reports the operation as FormsQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FormsQuery"
    }
  }
}
