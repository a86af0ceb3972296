/*
 * Defines one GraphQL query operation for the Apollo Android runtime that loads an exhibitor's
 * detail data in a single round trip: the exhibitor itself, optional open and pending meetings,
 * two short planning lists, product categories with their products, and a first page of member
 * people. ExhibitorQuery holds the three variables, gives the client the query text and
 * identifiers, and turns raw response bytes into a Data tree through
 * SimpleOperationResponseParser. Parsing runs top-down: Data's companion invoke reads each root
 * field by its ResponseField descriptor and calls the nested types' invoke with a scoped
 * ResponseReader, and each leaf wrapper passes the same reader on to a fragment class defined in
 * the fragment package. Each marshaller walks the same descriptors in the same order to write the
 * tree back out, so a descriptor array, its invoke and its marshaller must change together, and
 * all three must match the aliases and arguments in QUERY_DOCUMENT.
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
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The operation object the client executes; Data is both the parsed and the wrapped result type,
 * and variables are exposed only through the untyped Operation.Variables. Because this is a data
 * class, equality and hashCode come from the three constructor values alone, so two instances
 * built with the same exhibitorId, eventId and includeMeetings compare equal even though each
 * builds its own variables object.
 */
data class ExhibitorQuery(
  val exhibitorId: kotlin.String,
  val eventId: kotlin.String,
  val includeMeetings: kotlin.Boolean
) : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed hash held in the companion; it is the same for every instance whatever the
   * variables, because the variables travel separately in the request body.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text built once in the companion, so every call hands back the same
   * string instance rather than re-minifying.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the shared companion object whose name() is the literal operation name.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Identity mapping: the runtime asks each operation to convert its parsed data into the
   * caller-facing type, and here both are Data, so the value (including null) passes through
   * untouched.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Hands back the private variables object built when the instance is created; it reads the
   * constructor properties lazily inside valueMap and marshaller, so it always reflects this
   * instance's values.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Each call builds a new mapper whose lambda runs Data's companion invoke on the root reader;
   * Data.Mapper in the companion builds an equivalent mapper, so the two are interchangeable.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The one parse overload that does real work: SimpleOperationResponseParser reads the JSON
   * envelope from the source, drives responseFieldMapper over the data object and collects any
   * errors into the Response, using the given adapters for custom scalars. An IOException from the
   * source propagates to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource, then
   * delegates to the source overload; the ByteString itself is not consumed.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Convenience overload that fills in ScalarTypeAdapters.DEFAULT, so only built-in scalar
   * mappings are available; callers needing custom scalar adapters must use the two-argument form.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Same defaulting as the source overload, routed through the ByteString path, so it ends up
   * wrapping the bytes in a Buffer and then parsing with ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
   * query document plus the variables marshalled by the variables object, using the caller's
   * scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same body as the one-argument overload but with ScalarTypeAdapters.DEFAULT for scalar
   * encoding.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets the caller choose whether to include the query document and
   * whether to request persisted-query handling; the other two fix these to false and true and
   * delegate to the same composer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with exactly three entries keyed by the variable names used
    // in QUERY_DOCUMENT; these keys are also what the {"kind": "Variable", "variableName": ...}
    // entries in the ResponseField argument maps resolve against. For example, exhibitorId "e1",
    // eventId "v9", includeMeetings false yields {exhibitorId=e1, eventId=v9,
    // includeMeetings=false}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ExhibitorQuery.exhibitorId
      this["eventId"] = this@ExhibitorQuery.eventId
      this["includeMeetings"] = this@ExhibitorQuery.includeMeetings
    }

    // Writes the variables into the request JSON in declaration order; both ID! variables are
    // written as strings, which is how GraphQL serialises ID values, and includeMeetings is
    // written as a JSON boolean so the @include directives can evaluate it.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke {
        it.writeString("exhibitorId", exhibitorId)
        it.writeString("eventId", eventId)
        it.writeBoolean("includeMeetings", includeMeetings)
      }
    }
  }

  data class Data(
    val exhibitor: Exhibitor?,
    val openMeetings: List<OpenMeeting>?,
    val pendingMeetings: List<PendingMeeting>?,
    val program: Program?,
    val onDemand: OnDemand?,
    val products: Products,
    val exhibitorMembers: ExhibitorMembers
  ) : Operation.Data {
    /**
     * Writes the seven root fields in the same index order that invoke reads them; null-safe calls
     * let the optional fields be written as null, while products and exhibitorMembers always write
     * a full object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], exhibitor?.marshaller())
      // A null list is passed straight to writeList and the lambda does nothing for it; for a
      // non-null list every element is written, and elements are never null here because invoke
      // rejects null items.
      writer.writeList(RESPONSE_FIELDS[1], openMeetings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[2], pendingMeetings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // program and onDemand are both backed by the same server field with different arguments, so
      // they are written under their distinct aliases to keep them apart in the output.
      writer.writeObject(RESPONSE_FIELDS[3], program?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], onDemand?.marshaller())
      // No null-safe call here because the property type is non-null; the same holds for
      // exhibitorMembers on the next line.
      writer.writeObject(RESPONSE_FIELDS[5], products.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], exhibitorMembers.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("exhibitor", "Core_exhibitor", mapOf<String, Any?>(
          "_id" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "exhibitorId"
          )
        ), true, null),
        ResponseField.forList("openMeetings", "Core_exhibitorMeetings", mapOf<String, Any?>(
          "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "exhibitorId"
          ), 
          "filter" to mapOf<String, Any?>(
            "isBooked" to "false", 
            "isPast" to "false"
          )
        ), true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", inverted = false))),
        ResponseField.forList("pendingMeetings", "Core_exhibitorMeetings", mapOf<String, Any?>(
          "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "exhibitorId"
          ), 
          "filter" to mapOf<String, Any?>(
            "isPast" to "false", 
            "isBooked" to "true"
          )
        ), true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", inverted = false))),
        ResponseField.forObject("program", "Core_exhibitorPlannings", mapOf<String, Any?>(
          "_exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "exhibitorId"
          ), 
          "first" to "3", 
          "filters" to listOf<Map<String, Any>>(mapOf<String, Any>(   "formats" to listOf<Any>("LIVE_STREAM", "PHYSICAL", "PRE_RECORDED", "ROUNDTABLE") ))
        ), true, null),
        ResponseField.forObject("onDemand", "Core_exhibitorPlannings", mapOf<String, Any?>(
          "_exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "exhibitorId"
          ), 
          "first" to "3", 
          "filters" to listOf<Map<String, Any>>(mapOf<String, Any>(   "formats" to listOf<Any>("ON_DEMAND") ))
        ), true, null),
        ResponseField.forObject("products", "Core_eventProducts", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "eventId"
          ), 
          "filter" to mapOf<String, Any?>(
            "exhibitorId" to mapOf<String, Any?>(
              "kind" to "Variable", 
              "variableName" to "exhibitorId"
            )
          )
        ), false, null),
        ResponseField.forObject("exhibitorMembers", "Core_listEventPeople", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "eventId"
          ), 
          "cursor" to mapOf<String, Any?>("first" to "3"), 
          "filters" to listOf<Map<String, Any>>(mapOf<String, Any>(   "shouldBeMemberOnBravano" to listOf<Any?>(mapOf<String, Any?>(     "kind" to "Variable",     "variableName" to "exhibitorId"   )) ))
        ), false, null)
      )

      /**
       * Reads each root field through its descriptor and a nested reader scoped to that JSON
       * object. For the meeting lists, readList returns null when the field is absent (as when
       * includeMeetings is false), the safe call keeps that null, and any null element inside a
       * present list throws NullPointerException through it!!. The trailing !! on products and
       * exhibitorMembers likewise turns a null value into a NullPointerException, which aborts the
       * whole parse.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        exhibitor = reader.readObject<Exhibitor>(RESPONSE_FIELDS[0]) { reader ->
          Exhibitor(reader)
        },
        openMeetings = reader.readList<OpenMeeting>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<OpenMeeting> { reader ->
            OpenMeeting(reader)
          }
        }?.map { it!! },
        pendingMeetings = reader.readList<PendingMeeting>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<PendingMeeting> { reader ->
            PendingMeeting(reader)
          }
        }?.map { it!! },
        program = reader.readObject<Program>(RESPONSE_FIELDS[3]) { reader ->
          Program(reader)
        },
        onDemand = reader.readObject<OnDemand>(RESPONSE_FIELDS[4]) { reader ->
          OnDemand(reader)
        },
        products = reader.readObject<Products>(RESPONSE_FIELDS[5]) { reader ->
          Products(reader)
        }!!,
        exhibitorMembers = reader.readObject<ExhibitorMembers>(RESPONSE_FIELDS[6]) { reader ->
          ExhibitorMembers(reader)
        }!!
      )

      /**
       * Equivalent to ExhibitorQuery.responseFieldMapper(); offered on the companion so a mapper
       * can be obtained without an operation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * Wrapper for the root exhibitor object: the default __typename applies only when built by hand,
   * since invoke always uses the value read from the response. All exhibitor content lives in the
   * ExhibitorData fragment held by fragments.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment marshaller write its own fields into the
     * same writer, so the output is one flat object, not a nested "fragments" key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment spread ...ExhibitorData; there is no JSON key for it, the fragment's
     * fields sit beside __typename in the same response object.
     */
    data class Fragments(
      val exhibitorData: ExhibitorData
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(exhibitorData.marshaller())
      }

      companion object {
        /**
         * A fragment descriptor whose response name is __typename; readFragment uses it to read
         * the fragment's fields from the current object instead of stepping into a child key.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment from the reader it is given, which is the Exhibitor's own reader, and
         * asserts non-null; if readFragment yields null, the !! throws and the whole parse fails.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorData = reader.readFragment<ExhibitorData>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorData(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first and then Fragments is built from the very same reader, so both
       * the type name and the fragment's fields come from one JSON object; a missing __typename
       * throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor = Exhibitor(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { Exhibitor(it) }
    }
  }

  /**
   * Element of Data.openMeetings, with the same shape as PendingMeeting: a __typename plus the
   * ExhibitorMeeting fragment. The two are separate classes only because each list alias in the
   * query gets its own type.
   */
  data class OpenMeeting(
    val __typename: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same reading order as Exhibitor: __typename from the item's object, then the
       * ExhibitorMeeting fragment from that same reader.
       */
      operator fun invoke(reader: ResponseReader): OpenMeeting = OpenMeeting(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<OpenMeeting> = ResponseFieldMapper.invoke { OpenMeeting(it) }
    }
  }

  /**
   * Element of Data.pendingMeetings; structurally identical to OpenMeeting, and the distinction
   * between open and pending comes only from the isBooked filter argument on the root descriptor.
   */
  data class PendingMeeting(
    val __typename: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PendingMeeting = PendingMeeting(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PendingMeeting> = ResponseFieldMapper.invoke { PendingMeeting(it) }
    }
  }

  /**
   * Element of Program.nodes, a planning entry whose content comes entirely from the
   * ProgramBasicInfo fragment; Node1 repeats this shape for OnDemand.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds a node from the item reader provided by Program's readList, reading __typename and
       * then the ProgramBasicInfo fragment from that same object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { Node(it) }
    }
  }

  /**
   * Page metadata for the program list; the nested Fragments refers to the fragment class by its
   * full package name because the simple name PageInfo would resolve to this enclosing class.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fully qualified name is needed on both the type argument and the constructor call
         * for the same shadowing reason; a null fragment throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { PageInfo(it) }
    }
  }

  /**
   * The planning list under the program alias: up to the number of nodes the server returns for
   * first: 3, plus optional paging data. Unlike the root meeting lists, nodes is List<Node?>?, so
   * both a missing list and null entries inside it are kept rather than rejected.
   */
  data class Program(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    /**
     * Writes nodes item by item, passing null marshallers through for null entries, so a list like
     * [node, null, node] is written back with its null in place.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      /**
       * No !! on nodes or pageInfo, matching their optional descriptors; only __typename must be
       * present. readList yields Node? items, so null entries survive into the list.
       */
      operator fun invoke(reader: ResponseReader): Program = Program(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        },
        pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke { Program(it) }
    }
  }

  /**
   * Element of OnDemand.nodes; identical to Node but kept as its own type because the onDemand
   * alias selects its own nodes field.
   */
  data class Node1(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = Node1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper.invoke { Node1(it) }
    }
  }

  /**
   * Paging data for the onDemand list; same shape and same fully qualified fragment reference as
   * PageInfo, for the same name clash.
   */
  data class PageInfo1(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo1 = PageInfo1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo1> = ResponseFieldMapper.invoke { PageInfo1(it) }
    }
  }

  /**
   * The planning list under the onDemand alias, restricted by its descriptor's filter to the
   * ON_DEMAND format while program covers the other four formats; nodes keeps null entries exactly
   * as in Program.
   */
  data class OnDemand(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node1?>?,
    val pageInfo: PageInfo1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      /**
       * Mirrors Program.invoke, producing Node1 and PageInfo1 instead; only __typename is asserted
       * non-null.
       */
      operator fun invoke(reader: ResponseReader): OnDemand = OnDemand(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        },
        pageInfo = reader.readObject<PageInfo1>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo1(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<OnDemand> = ResponseFieldMapper.invoke { OnDemand(it) }
    }
  }

  /**
   * The category object inside one Category entry, carrying the ProductCategory fragment; the
   * outer Category wraps it together with products and a count.
   */
  data class Category1(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val productCategory: ProductCategory
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(productCategory.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          productCategory = reader.readFragment<ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
            ProductCategory(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Category1 = Category1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper.invoke { Category1(it) }
    }
  }

  /**
   * One product inside a Category, all of its content coming from the ProductBasicInfo fragment.
   */
  data class Product(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(productBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          productBasicInfo = reader.readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProductBasicInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Product = Product(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke { Product(it) }
    }
  }

  /**
   * One entry of Subcategories.categories that groups a category object, its products and a
   * product count; every property is required, so a missing category, products list or count fails
   * the parse.
   */
  data class Category(
    val __typename: String = "Core_EventProductCategory",
    val category: Category1,
    val products: List<Product>,
    val productCount: Int
  ) {
    /**
     * The order __typename, category, products, productCount matches RESPONSE_FIELDS index 0 to 3,
     * and productCount is written as a JSON integer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], category.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], products) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[3], productCount)
    }

    companion object {
      /**
       * The products descriptor carries the same literal arguments as the query (take: 10,
       * recursive: true), so the products list holds whatever the server returns for that request,
       * while productCount is a separate field read on its own.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null),
        ResponseField.forList("products", "products", mapOf<String, Any>(   "take" to "10", 
         "recursive" to "true"
        ), false, null),
        ResponseField.forInt("productCount", "productCount", null, false, null)
      )

      /**
       * Every value is asserted: category via !!, the products list via !! and each element via
       * map { it!! }, and productCount via !!. A products value of [p1, null] therefore throws
       * NullPointerException while mapping rather than producing a shorter list.
       */
      operator fun invoke(reader: ResponseReader): Category = Category(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        category = reader.readObject<Category1>(RESPONSE_FIELDS[1]) { reader ->
          Category1(reader)
        }!!,
        products = reader.readList<Product>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Product> { reader ->
            Product(reader)
          }
        }!!.map { it!! },
        productCount = reader.readInt(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper.invoke { Category(it) }
    }
  }

  /**
   * The categories page inside Products; categories must be present and may not contain null
   * entries.
   */
  data class Subcategories(
    val __typename: String = "Core_EventProductCategoriesResult",
    val categories: List<Category>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], categories) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("categories", "categories", null, false, null)
      )

      /**
       * The list is asserted twice, once for the list itself and once per element, so an empty
       * list parses to an empty list while a null list or null item aborts the parse.
       */
      operator fun invoke(reader: ResponseReader): Subcategories = Subcategories(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        categories = reader.readList<Category>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Category> { reader ->
            Category(reader)
          }
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Subcategories> = ResponseFieldMapper.invoke { Subcategories(it) }
    }
  }

  /**
   * The root products field: only subcategories is selected, and both it and __typename are
   * required.
   */
  data class Products(
    val __typename: String = "Core_EventProducts",
    val subcategories: Subcategories
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], subcategories.marshaller())
    }

    companion object {
      /**
       * The subcategories descriptor repeats the query's literal skip: 0 and take: 10; with take:
       * 10 on each category's products too, one response requests at most ten categories, each
       * with up to ten products.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("subcategories", "subcategories", mapOf<String, Any>(   "skip" to "0", 
         "take" to "10"
        ), false, null)
      )

      /**
       * Asserts subcategories with !!, so a null value aborts the parse even though Data already
       * requires products itself to be non-null.
       */
      operator fun invoke(reader: ResponseReader): Products = Products(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        subcategories = reader.readObject<Subcategories>(RESPONSE_FIELDS[1]) { reader ->
          Subcategories(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper.invoke { Products(it) }
    }
  }

  /**
   * One person in exhibitorMembers.nodes, carrying the BasicEventPersonInfo fragment.
   */
  data class Node2(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node2 = Node2(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper.invoke { Node2(it) }
    }
  }

  /**
   * Paging data for exhibitorMembers; unlike PageInfo and PageInfo1 it uses the PageInfoBis
   * fragment on Core_PageInfo, whose fields are cursors rather than the edge totals of the
   * PageInfo fragment, so the two kinds of page info are not interchangeable.
   */
  data class PageInfo2(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo2 = PageInfo2(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo2> = ResponseFieldMapper.invoke { PageInfo2(it) }
    }
  }

  /**
   * The first page of people matched by the filter on the root descriptor (cursor first: 3). All
   * four properties are required, and totalCount is a separate field from the page, so it need not
   * equal nodes.size.
   */
  data class ExhibitorMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node2>,
    val pageInfo: PageInfo2,
    val totalCount: Int
  ) {
    /**
     * Writes nodes, then pageInfo, then totalCount in descriptor order; nodes items are never null
     * here because invoke rejects them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Asserts the list, each element, pageInfo and totalCount; for example a response with nodes
       * [a, b, c], a pageInfo object and totalCount 12 parses to three Node2 values and 12, while
       * a null totalCount throws.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorMembers = ExhibitorMembers(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node2>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node2> { reader ->
            Node2(reader)
          }
        }!!.map { it!! },
        pageInfo = reader.readObject<PageInfo2>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo2(reader)
        }!!,
        totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<ExhibitorMembers> = ResponseFieldMapper.invoke { ExhibitorMembers(it) }
    }
  }

  /**
   * Shared constants: the operation id, the minified query document and the operation name, all
   * created once when the class is initialised and returned by the instance methods above.
   */
  companion object {
    @JvmField
    val OPERATION_ID: String =
        "419c404de84df66025a02697ff845eb6a4e58c3f9a3ef81b4c17acb28f591e9a"

    /**
     * The full query text sent to the server, minified once here; the escaped ${'$'} produces a
     * literal dollar sign for the GraphQL variables rather than Kotlin string interpolation. Every
     * named fragment that is spread, directly or inside another fragment, is defined in this same
     * string, and GraphQL validation rejects a document with an undefined spread or an unused
     * fragment definition, so adding or dropping a spread here means editing the definitions too.
     * Aliases and arguments must match the ResponseField descriptors above, or parsed fields will
     * not line up with the response keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExhibitorQuery(${'$'}exhibitorId: ID!, ${'$'}eventId: ID!, ${'$'}includeMeetings: Boolean!) {\n" +
        "  exhibitor: Core_exhibitor(_id: ${'$'}exhibitorId) {\n" +
        "    __typename\n" +
        "    ...ExhibitorData\n" +
        "  }\n" +
        "  openMeetings: Core_exhibitorMeetings(exhibitorId: ${'$'}exhibitorId, filter: {isBooked: false, isPast: false}) @include(if: ${'$'}includeMeetings) {\n" +
        "    __typename\n" +
        "    ...ExhibitorMeeting\n" +
        "  }\n" +
        "  pendingMeetings: Core_exhibitorMeetings(exhibitorId: ${'$'}exhibitorId, filter: {isPast: false, isBooked: true}) @include(if: ${'$'}includeMeetings) {\n" +
        "    __typename\n" +
        "    ...ExhibitorMeeting\n" +
        "  }\n" +
        "  program: Core_exhibitorPlannings(_exhibitorId: ${'$'}exhibitorId, first: 3, filters: [{formats: [ LIVE_STREAM, PHYSICAL, PRE_RECORDED, ROUNDTABLE]}]) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...ProgramBasicInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfo\n" +
        "    }\n" +
        "  }\n" +
        "  onDemand: Core_exhibitorPlannings(_exhibitorId: ${'$'}exhibitorId, first: 3, filters: [{formats: [ON_DEMAND]}]) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...ProgramBasicInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfo\n" +
        "    }\n" +
        "  }\n" +
        "  products: Core_eventProducts(eventId: ${'$'}eventId, filter: {exhibitorId: ${'$'}exhibitorId}) {\n" +
        "    __typename\n" +
        "    subcategories(skip: 0, take: 10) {\n" +
        "      __typename\n" +
        "      categories {\n" +
        "        __typename\n" +
        "        category {\n" +
        "          __typename\n" +
        "          ...ProductCategory\n" +
        "        }\n" +
        "        products(take: 10, recursive: true) {\n" +
        "          __typename\n" +
        "          ...ProductBasicInfo\n" +
        "        }\n" +
        "        productCount\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  exhibitorMembers: Core_listEventPeople(eventId: ${'$'}eventId, cursor: {first: 3}, filters: [{shouldBeMemberOnBravano: [${'$'}exhibitorId]}]) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfoBis\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "}\n" +
        "fragment ExhibitorData on Core_Exhibitor {\n" +
        "  __typename\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "    contents {\n" +
        "      __typename\n" +
        "      views {\n" +
        "        __typename\n" +
        "        ...PellatroEventView\n" +
        "        ...MapsEventView\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  _id\n" +
        "  name\n" +
        "  type\n" +
        "  booth\n" +
        "  logoUrl\n" +
        "  isBookmarked\n" +
        "  canTalkTo\n" +
        "  categories\n" +
        "  htmlDescription\n" +
        "  socialNetworks {\n" +
        "    __typename\n" +
        "    type\n" +
        "    profile\n" +
        "  }\n" +
        "  fields {\n" +
        "    __typename\n" +
        "    ...FieldUnion\n" +
        "  }\n" +
        "  phoneNumbers {\n" +
        "    __typename\n" +
        "    formattedNumber\n" +
        "  }\n" +
        "  address {\n" +
        "    __typename\n" +
        "    ...Address\n" +
        "  }\n" +
        "  websiteUrl\n" +
        "  documents {\n" +
        "    __typename\n" +
        "    ...Document\n" +
        "  }\n" +
        "  linkedBravano(size: 5) {\n" +
        "    __typename\n" +
        "    ... BasicExhibitorInfo\n" +
        "  }\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  banner {\n" +
        "    __typename\n" +
        "    imageUrl\n" +
        "    embeddedVideo {\n" +
        "      __typename\n" +
        "      ...EmbeddedVideoUnion\n" +
        "    }\n" +
        "  }\n" +
        "  advertisements {\n" +
        "    __typename\n" +
        "    ... on Core_AdvertisementExhibitorRedirectProduct {\n" +
        "      id\n" +
        "      imageUrl\n" +
        "      product {\n" +
        "        __typename\n" +
        "        ...ProductBasicInfo\n" +
        "      }\n" +
        "    }\n" +
        "    ... on Core_AdvertisementExhibitorRedirectUrl {\n" +
        "      id\n" +
        "      imageUrl\n" +
        "      redirectUrl\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment FieldUnion on Core_FieldUnion {\n" +
        "  __typename\n" +
        "  ...FieldInterface\n" +
        "  ...NumberField\n" +
        "  ...DateField\n" +
        "  ...UrlField\n" +
        "  ...TextField\n" +
        "  ...LongTextField\n" +
        "  ...SelectField\n" +
        "  ...MultipleSelectField\n" +
        "  ...MultipleTextField\n" +
        "  ...MediaField\n" +
        "  ...TreeField\n" +
        "}\n" +
        "fragment FieldInterface on Core_FieldInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  isEditable\n" +
        "  section {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}\n" +
        "fragment NumberField on Core_NumberField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    number\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}\n" +
        "fragment DateField on Core_DateField {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  value {\n" +
        "    __typename\n" +
        "    date\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}\n" +
        "fragment UrlField on Core_UrlField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}\n" +
        "fragment TextField on Core_TextField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    text\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    placeholder\n" +
        "    maxCharacters\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}\n" +
        "fragment LongTextField on Core_LongTextField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    longText\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    placeholder\n" +
        "    maxCharacters\n" +
        "  }\n" +
        "}\n" +
        "fragment SelectField on Core_SelectField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    text\n" +
        "    value\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    selectOptions {\n" +
        "      __typename\n" +
        "      text\n" +
        "      value\n" +
        "      translations {\n" +
        "        __typename\n" +
        "        value\n" +
        "        language\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment MultipleSelectField on Core_MultipleSelectField {\n" +
        "  __typename\n" +
        "  values {\n" +
        "    __typename\n" +
        "    id\n" +
        "    text\n" +
        "    value\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    maxChoices\n" +
        "    selectOptions {\n" +
        "      __typename\n" +
        "      text\n" +
        "      value\n" +
        "      translations {\n" +
        "        __typename\n" +
        "        language\n" +
        "        value\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment MultipleTextField on Core_MultipleTextField {\n" +
        "  __typename\n" +
        "  values {\n" +
        "    __typename\n" +
        "    text\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    maxCharacters\n" +
        "    maxChoices\n" +
        "  }\n" +
        "}\n" +
        "fragment MediaField on Core_MediaField {\n" +
        "  __typename\n" +
        "  value {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "  }\n" +
        "}\n" +
        "fragment TreeField on Core_TreeField {\n" +
        "  __typename\n" +
        "  values {\n" +
        "    __typename\n" +
        "    id\n" +
        "    path {\n" +
        "      __typename\n" +
        "      value\n" +
        "      text\n" +
        "    }\n" +
        "  }\n" +
        "  definition {\n" +
        "    __typename\n" +
        "    ...FieldDefinition\n" +
        "    maxChoices\n" +
        "  }\n" +
        "}\n" +
        "fragment FieldDefinition on Core_FieldDefinitionInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  nameTranslations {\n" +
        "    __typename\n" +
        "    value\n" +
        "    language\n" +
        "  }\n" +
        "  placeholder\n" +
        "  placeholderTranslations {\n" +
        "    __typename\n" +
        "    value\n" +
        "    language\n" +
        "  }\n" +
        "  section {\n" +
        "    __typename\n" +
        "    description\n" +
        "    id\n" +
        "    name\n" +
        "  }\n" +
        "}\n" +
        "fragment Address on Core_Address {\n" +
        "  __typename\n" +
        "  street\n" +
        "  city\n" +
        "  type\n" +
        "  zipCode\n" +
        "  state\n" +
        "  country\n" +
        "  place\n" +
        "}\n" +
        "fragment Document on Core_Document {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  url\n" +
        "  description\n" +
        "  type\n" +
        "}\n" +
        "fragment BasicExhibitorInfo on Core_Exhibitor {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  description\n" +
        "  logoUrl\n" +
        "  booth\n" +
        "  type\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  isBookmarked\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}\n" +
        "fragment PellatroEventView on Core_EventPellatroView {\n" +
        "  __typename\n" +
        "  venueId\n" +
        "  name\n" +
        "}\n" +
        "fragment MapsEventView on Core_EventMapsView {\n" +
        "  __typename\n" +
        "  id\n" +
        "  mapsApiKey\n" +
        "  mapsVenueId\n" +
        "  mapsProvider\n" +
        "  name\n" +
        "}\n" +
        "fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {\n" +
        "  __typename\n" +
        "  ... on Core_YoutubeEmbeddedVideo {\n" +
        "    videoId\n" +
        "  }\n" +
        "  ... on Core_IframeEmbeddedVideo {\n" +
        "    iframeSource\n" +
        "  }\n" +
        "  ... on Core_VimeoEmbeddedVideo {\n" +
        "    videoId\n" +
        "  }\n" +
        "}\n" +
        "fragment ProductBasicInfo on Core_Product {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  imageUrl\n" +
        "  description\n" +
        "  isBookmarked\n" +
        "  bravano {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  category {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}\n" +
        "fragment ExhibitorMeeting on Core_ExhibitorMeeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  starts(format: ISO8601)\n" +
        "  ends(format: ISO8601)\n" +
        "  places {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  booking {\n" +
        "    __typename\n" +
        "    ...ExhibitorMeetingBooking\n" +
        "  }\n" +
        "}\n" +
        "fragment MeetingPlace on Core_MeetingPlace {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  group\n" +
        "  capacity\n" +
        "  isVirtual\n" +
        "}\n" +
        "fragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {\n" +
        "  __typename\n" +
        "  status\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "  }\n" +
        "  assignedUser: withUser {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  assignedPerson: withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment BasicUserInfo on Core_PublicUserInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  ...BasicPersonInfo\n" +
        "}\n" +
        "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
        "  __typename\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  photoUrl(size: ORIGINAL)\n" +
        "  photoThumbnail: photoUrl(size: SMALL)\n" +
        "  userStatus\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "}\n" +
        "fragment ProgramBasicInfo on Core_Planning {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  endsAt(format: ISO8601)\n" +
        "  isBookmarked\n" +
        "  htmlDescription\n" +
        "  categories {\n" +
        "    __typename\n" +
        "    value\n" +
        "    color\n" +
        "  }\n" +
        "  configuration {\n" +
        "    __typename\n" +
        "    maxSeats\n" +
        "  }\n" +
        "  attendees {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfo\n" +
        "    }\n" +
        "  }\n" +
        "  placeName: place\n" +
        "  type\n" +
        "  speakerList {\n" +
        "    __typename\n" +
        "    ... on Core_PublicPersonInterface {\n" +
        "      firstName\n" +
        "      lastName\n" +
        "      organization\n" +
        "    }\n" +
        "  }\n" +
        "  evaluation {\n" +
        "    __typename\n" +
        "    grade\n" +
        "    comment\n" +
        "  }\n" +
        "  exhibitorList {\n" +
        "    __typename\n" +
        "    _id\n" +
        "    name\n" +
        "    logoUrl\n" +
        "    event {\n" +
        "      __typename\n" +
        "      id: _id\n" +
        "    }\n" +
        "  }\n" +
        "  event {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    configuration {\n" +
        "      __typename\n" +
        "      allowPlanningChange\n" +
        "    }\n" +
        "  }\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  canBookmark\n" +
        "  bannerUrl\n" +
        "  aggregation {\n" +
        "    __typename\n" +
        "    ... Aggregation\n" +
        "  }\n" +
        "  roundtable {\n" +
        "    __typename\n" +
        "    ...RoundtableComponent\n" +
        "  }\n" +
        "  liveStream {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  onDemand {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  preRecorded {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  format\n" +
        "}\n" +
        "fragment Aggregation on Core_Aggregation {\n" +
        "  __typename\n" +
        "  aggregationId\n" +
        "  size\n" +
        "  value {\n" +
        "    __typename\n" +
        "    ... on Core_AggregationDateValue {\n" +
        "      date\n" +
        "    }\n" +
        "    ... on Core_AggregationTextValue {\n" +
        "      text\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment RoundtableComponent on Core_RoundtableComponent {\n" +
        "  __typename\n" +
        "  availableAt\n" +
        "  availableUntil\n" +
        "  canJoin\n" +
        "  audioOnly\n" +
        "  canModerate\n" +
        "  moderatedStage\n" +
        "  videoBackgroundImageUrl\n" +
        "}\n" +
        "fragment PageInfo on Core_PageInfoType {\n" +
        "  __typename\n" +
        "  totalEdges\n" +
        "  nextCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}\n" +
        "fragment ProductCategory on Core_ProductCategory {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  color\n" +
        "  imageUrl\n" +
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}")

    /**
     * A single shared OperationName object returned by name() for every instance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // The literal matches the name after "query" in QUERY_DOCUMENT.
      override fun name(): String = "ExhibitorQuery"
    }
  }
}
