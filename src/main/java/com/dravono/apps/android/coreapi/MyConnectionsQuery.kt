/*
 * Defines an Apollo GraphQL query that fetches one page of connections, with the page size as a
 * required variable and an optional cursor to start after. The query object supplies the minified
 * document, the operation name and id, and a variables object whose marshaller and value map carry
 * after and count; composeRequestBody hands all of these to OperationRequestBodyComposer. Each
 * parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data. Data then builds Core_connections, its PageInfo and each Node through the companion invoke
 * functions, each reading its fields by index from its RESPONSE_FIELDS array. A node is resolved
 * by __typename into a user or a contact variant, each with tags and a shared fragment, and the
 * marshaller methods write the same tree back out in the same field layout.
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
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query's two inputs. after is an Input, so it can be left out of the request entirely. count
 * is required and reaches the server as the GraphQL argument first, as bound in Data's field
 * arguments. Data class equality covers only these two, so two queries with the same cursor and
 * count compare equal.
 */
data class MyConnectionsQuery(
  val after: Input<String> = Input.absent(),
  val count: Int
) : Query<MyConnectionsQuery.Data, MyConnectionsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables into the request JSON. after is written only when its Input is defined:
    // Input.absent() omits the key, while a defined Input holding null still reaches writeString
    // with that null. count is written every time.
    override fun marshaller(): InputFieldMarshaller {
      val fieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@MyConnectionsQuery.after.defined) {
          writer.writeString("after", this@MyConnectionsQuery.after.value)
        }
        writer.writeInt("count", this@MyConnectionsQuery.count)
      }
      return fieldMarshaller
    }

    // Builds the same variables as a map, in insertion order with after first. Example: count = 20
    // with after absent gives {count=20}; with after defined as "c1" it gives {after=c1,
    // count=20}. It has to stay in step with marshaller above, since both describe the same
    // request.
    override fun valueMap(): Map<String, Any?> {
      val map = LinkedHashMap<String, Any?>()
      if (this@MyConnectionsQuery.after.defined) {
        map["after"] = this@MyConnectionsQuery.after.value
      }
      map["count"] = this@MyConnectionsQuery.count
      return map
    }
  }

  /**
   * Returns the minified text with all four fragment definitions appended after the query, because
   * every spread the query uses must be defined in the document that is sent.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Returns the one variables object built at construction. It reads after and count through
   * this@MyConnectionsQuery, so what it writes always follows the query's properties.
   */
  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Entry point for response parsing: the parser passes the root reader here, and Data.invoke
   * builds the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { Data(it) }
  }

  /**
   * Data is both the operation data type and the wrapped result type, so no conversion is needed
   * and a null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Uses the default scalar adapters, turns off automatic persisted queries and includes the query
   * document, so the full query text is sent with the variables.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Same flags as the no-argument form, false and true, but with the scalar adapters the caller
   * supplies.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  /**
   * The only overload where the caller chooses both flags; the other two fix them at false and
   * true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Parses the okio BufferedSource to the corresponding [Response]
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Delegates with the default adapters. All four parse overloads end in the
    // SimpleOperationResponseParser call below.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Parses the okio BufferedSource to the corresponding [Response]
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    // Reads the whole response through this query's responseFieldMapper. The adapters decide how
    // the createdAt and id custom scalars are decoded, and an IOException from the source
    // propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  /**
   * Parses the okio ByteString to the corresponding [Response]
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    // Byte input with default adapters goes through the ByteString overload below and then the
    // source path.
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Parses the okio ByteString to the corresponding [Response]
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Writes the bytes into a fresh okio Buffer, which is itself a BufferedSource, so byte input
    // and stream input share one parsing path.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * The response data of the query: the page of connections, if any.
   */
  data class Data(
    val core_connections: Core_connections?
  ) : Operation.Data {
    /**
     * Writes core_connections back under the same root field. A null page goes to writeObject as a
     * null marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_connections?.marshaller())
      }
    }

    companion object {
      /**
       * The single root field. Its arguments map binds GraphQL arguments to variables by name:
       * after to $after and first to $count, so the value given as count becomes the page size.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
            responseName = "Core_connections",
            fieldName = "Core_connections",
            arguments = mapOf(
              "after" to mapOf("kind" to "Variable", "variableName" to "after"
              ), "first" to mapOf("kind" to "Variable", "variableName" to
              "count")),
            optional = true,
            conditions = null
          )
          )

      /**
       * Reads the optional root object. A null Core_connections in the response yields Data with
       * core_connections null, not an error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_connections = readObject<Core_connections>(RESPONSE_FIELDS[0]) { reader ->
          Core_connections(reader)
        }
        Data(
          core_connections = core_connections
        )
      }

      /**
       * Same construction as invoke, wrapped as a ResponseFieldMapper for callers that need that
       * type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * A page of connections: its page info and its nodes.
   */
  data class Core_connections(
    val __typename: String = "Core_EdgeListConnectionUnion",
    val pageInfo: PageInfo?,
    val nodes: List<Node?>?
  ) {
    /**
     * Writes the three fields in array order. Each node goes through writeObject with
     * item?.marshaller(), so a null node is written as a null entry and the list keeps its length.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
        writer.writeList(RESPONSE_FIELDS[2], nodes, { value, listItemWriter ->
          value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller()) }
        })
      }
    }

    companion object {
      /**
       * marshaller and invoke refer to these entries by position, 0 to 2, so reordering the array
       * changes which field each call reads or writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
          ),
          ResponseField.forObject(
            responseName = "pageInfo",
            fieldName = "pageInfo",
            arguments = null,
            optional = true,
            conditions = null
          ),
          ResponseField.forList(
            responseName = "nodes",
            fieldName = "nodes",
            arguments = null,
            optional = true,
            conditions = null
          )
          )

      operator fun invoke(reader: ResponseReader): Core_connections =
          reader.run {
        // __typename is declared non-optional, and the !! throws if the reader returns null for
        // it.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo(reader)
        }
        // Each element is read as a nested object. A null element stays null in the list, and a
        // null nodes value gives a null list rather than an empty one.
        val nodes = readList<Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Core_connections(
          __typename = __typename,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_connections> = ResponseFieldMapper.invoke {
          Core_connections(it) }
    }
  }

  /**
   * A connection node: either a connected user or a contact.
   */
  data class Node(
    val __typename: String = "Core_ConnectionUnion",
    val asCore_ConnectionUser: AsCore_ConnectionUser?,
    val asCore_ConnectionContact: AsCore_ConnectionContact?
  ) {
    /**
     * Writes __typename and then both fragment marshallers. For a parsed node at most one of them
     * is non-null, since each was read under a different single-type condition.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asCore_ConnectionUser?.marshaller())
        writer.writeFragment(asCore_ConnectionContact?.marshaller())
      }
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment fields keyed on __typename. Each one applies only when the
       * node's __typename equals the one type named in its condition.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
          ),
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser")))
            ),
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionContact")))
            )
          )

      operator fun invoke(reader: ResponseReader): Node =
          reader.run {
        // The required type name is read first; the two fragment reads below are matched against
        // it.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Yields AsCore_ConnectionUser only when __typename is Core_ConnectionUser, otherwise
        // null. Example: a node typed Core_ConnectionContact gives null here and a value on the
        // next read. A node of any other union member leaves both null.
        val asCore_ConnectionUser = readFragment<AsCore_ConnectionUser>(RESPONSE_FIELDS[1]) {
            reader ->
          AsCore_ConnectionUser(reader)
        }
        val asCore_ConnectionContact = readFragment<AsCore_ConnectionContact>(RESPONSE_FIELDS[2]) {
            reader ->
          AsCore_ConnectionContact(reader)
        }
        Node(
          __typename = __typename,
          asCore_ConnectionUser = asCore_ConnectionUser,
          asCore_ConnectionContact = asCore_ConnectionContact
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> =
          ResponseFieldMapper.invoke { Node(it) }
    }
  }

  /**
   * Common type for the two node variants, so code can hold either one and marshal it without
   * knowing which it is.
   */
  interface NodeCore_ConnectionUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * This class defines a GraphQL edge's node with a Core_ConnectionUser `... on`
   * substructure.
   */
  data class AsCore_ConnectionUser(
    val __typename: String = "Core_ConnectionUser",
    val createdAt: String?,
    val tags: List<Tag?>?,
    val fragments: Fragments
  ) : NodeCore_ConnectionUnion {
    /**
     * Writes the type name, the custom createdAt scalar and each tag. It then merges the
     * BasicUserInfo fragment fields into the same object through Fragments rather than nesting
     * them.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField. Entry 1 is built with
        // forCustomType, so the cast holds only while the array keeps that order.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
        writer.writeList(RESPONSE_FIELDS[2], tags, { value, listItemWriter ->
          value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller()) }
        })
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * createdAt is requested with format ISO8601 as a field argument and typed as
       * CustomType.CORE_DATETIME, which the scalar adapters resolve.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
          ),
          ResponseField.forCustomType(
            responseName = "createdAt",
            fieldName = "createdAt",
            arguments = mapOf("format" to "ISO8601"),
            optional = true,
            scalarType = CustomType.CORE_DATETIME,
            conditions = null
          ),
          ResponseField.forList(
            responseName = "tags",
            fieldName = "tags",
            arguments = null,
            optional = true,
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

      operator fun invoke(reader: ResponseReader):
          AsCore_ConnectionUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Cast to String, so the adapter used for CustomType.CORE_DATETIME has to produce one. The
        // field is optional, so a null value gives null here.
        val createdAt = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val tags = readList<Tag>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag(reader)
          }
        }
        // Read from the same reader, not from a nested object, because the spread's fields sit
        // beside the node's own fields in the JSON.
        val fragments = AsCore_ConnectionUser.Fragments(reader)
        AsCore_ConnectionUser(
          __typename = __typename,
          createdAt = createdAt,
          tags = tags,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionUser> =
          ResponseFieldMapper.invoke { AsCore_ConnectionUser(it) }
    }

    /**
     * This class represents the fields declared in a GraphQL spread.
     */
    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer -> writer.writeFragment(basicUserInfo?.marshaller()) }

      companion object {
        /**
         * BasicUserInfo is read only when __typename is one of these nine types.
         * Core_ConnectionUser is among them, so a user node can carry it, but the property stays
         * nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
          responseName = "__typename",
          fieldName = "__typename",
          conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
          "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
          "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser",
          "Core_ConnectionSpeakerUser")))
          ))

        operator fun invoke(reader: ResponseReader): Fragments =
            reader.run {
          val basicUserInfo = readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo(reader)
          }
          Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke {
            Fragments(it) }
      }
    }
  }

  /**
   * A tag attached to a connected user.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    /**
     * Writes both fields; value is required, so a Tag always has one.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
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
            responseName = "value",
            fieldName = "value",
            arguments = null,
            optional = false,
            conditions = null
          )
          )

      operator fun invoke(reader: ResponseReader): Tag =
          reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // value is non-optional, and !! throws when the reader returns null for it.
        val value = readString(RESPONSE_FIELDS[1])!!
        Tag(
          __typename = __typename,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag> =
          ResponseFieldMapper.invoke { Tag(it) }
    }
  }

  /**
   * This class defines a GraphQL edge's node with a Core_ConnectionContact `... on`
   * substructure.
   */
  data class AsCore_ConnectionContact(
    val __typename: String = "Core_ConnectionContact",
    val id: String,
    val createdAt: String?,
    val tags: List<Tag1?>?,
    val fragments: Fragments
  ) : NodeCore_ConnectionUnion {
    /**
     * Same layout as the user variant plus id, which is written under the response name id.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
        writer.writeList(RESPONSE_FIELDS[3], tags, { value, listItemWriter ->
          value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller()) }
        })
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Entry 1 carries the alias: the response name id is the JSON key read and written, while
       * the field name _id is what the server resolves, matching "id: _id" in the query.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
          ),
          ResponseField.forCustomType(
            responseName = "id",
            fieldName = "_id",
            arguments = null,
            optional = false,
            scalarType = CustomType.ID,
            conditions = null
          ),
          ResponseField.forCustomType(
            responseName = "createdAt",
            fieldName = "createdAt",
            arguments = mapOf("format" to "ISO8601"),
            optional = true,
            scalarType = CustomType.CORE_DATETIME,
            conditions = null
          ),
          ResponseField.forList(
            responseName = "tags",
            fieldName = "tags",
            arguments = null,
            optional = true,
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

      operator fun invoke(reader: ResponseReader):
          AsCore_ConnectionContact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id is required, unlike createdAt on the next line. The !! throws on a null id, so every
        // parsed contact has one.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val createdAt = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val tags = readList<Tag1>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Tag1> {
                reader -> Tag1(reader) }
        }
        // Reads BasicPersonInfo from this node's own reader, beside its other fields.
        val fragments = AsCore_ConnectionContact.Fragments(reader)
        AsCore_ConnectionContact(
          __typename = __typename,
          id = id,
          createdAt = createdAt,
          tags = tags,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionContact> =
          ResponseFieldMapper.invoke {
          AsCore_ConnectionContact(it) }
    }

    /**
     * This class represents the fields declared in a GraphQL spread.
     */
    data class Fragments(
      val basicPersonInfo: BasicPersonInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer -> writer.writeFragment(basicPersonInfo?.marshaller()) }

      companion object {
        /**
         * BasicPersonInfo's condition lists twelve types, Core_ConnectionContact among them, so a
         * contact node matches it. The property is still nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
          responseName = "__typename",
          fieldName = "__typename",
          conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
          "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
          "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact",
          "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_ConnectionContact",
          "Core_Contact")))
          ))

        operator fun invoke(reader: ResponseReader): Fragments =
            reader.run {
          val basicPersonInfo = readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicPersonInfo(reader)
          }
          Fragments(
            basicPersonInfo = basicPersonInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke {
            Fragments(it) }
      }
    }
  }

  /**
   * A tag attached to a contact.
   */
  data class Tag1(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    /**
     * Same fields and parsing as Tag, but bound to the contact branch's tags list.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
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
            responseName = "value",
            fieldName = "value",
            arguments = null,
            optional = false,
            conditions = null
          )
          )

      operator fun invoke(reader: ResponseReader): Tag1 =
          reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // value is non-optional here too; !! throws when it is null.
        val value = readString(RESPONSE_FIELDS[1])!!
        Tag1(
          __typename = __typename,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag1> =
          ResponseFieldMapper.invoke { Tag1(it) }
    }
  }

  /**
   * The pageInfo object: its own __typename plus the PageInfo fragment's fields, which are read
   * from the same JSON object through Fragments.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    /**
     * Writes the type name and then merges the fragment's fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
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

      operator fun invoke(reader: ResponseReader): PageInfo =
          reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Parsed from the same reader, so the fragment sees the fields that sit beside __typename
        // in pageInfo.
        val fragments = PageInfo.Fragments(reader)
        PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> =
          ResponseFieldMapper.invoke { PageInfo(it) }
    }

    /**
     * This class represents the fields declared in a GraphQL spread.
     */
    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      /**
       * The fragment marshaller is passed directly, since pageInfo is non-null in this class.
       */
      fun marshaller(): ResponseFieldMarshaller =
          ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(pageInfo.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type condition, so it applies to any object reached here; the
         * query already limits the spread to Core_PageInfoType.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = null
            )
            )

        operator fun invoke(reader: ResponseReader): Fragments =
            reader.run {
          // !! turns a null fragment result into an exception, so a Fragments is built only with
          // its page info present.
          val pageInfo = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(
              RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          Fragments(
            pageInfo = pageInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It is a compile-time constant, not derived from QUERY_DOCUMENT at
     * runtime, so editing the document text leaves it unchanged.
     */
    const val OPERATION_ID: String = "592907e3ad57756dc52e8376f97e956f7f6ef56126588e4370a874662e0f3f6b"

    /**
     * Minified once, when the companion initialises. The \$ escapes stop Kotlin from treating
     * $after and $count as string templates, so they stay GraphQL variable names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MyConnectionsQuery(\$after: String, \$count: Int!) {\n  Core_connections(after: \$after, first: \$count) {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n    nodes {\n      __typename\n      ... on Core_ConnectionUser {\n        createdAt(format: ISO8601)\n        tags {\n          __typename\n          value\n        }\n        ...BasicUserInfo\n      }\n      ... on Core_ConnectionContact {\n        id: _id\n        createdAt(format: ISO8601)\n        tags {\n          __typename\n          value\n        }\n        ...BasicPersonInfo\n      }\n    }\n  }\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}")

    /**
     * Must match the operation name declared at the start of QUERY_DOCUMENT, "query
     * MyConnectionsQuery".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "MyConnectionsQuery"
      }
    }
  }
}
