/*
 * Defines a GraphQL query for the Apollo runtime that loads one planning by programId together
 * with its list of speakers. composeRequestBody turns the query into a request body from the
 * minified document and the single variable. parse reads the JSON through
 * SimpleOperationResponseParser, which calls responseFieldMapper and then Data.invoke. Each nested
 * type's companion invoke reads its fields by index from a private RESPONSE_FIELDS array, and its
 * marshaller writes the same indices back in the same order, so that array is the contract both
 * directions share. Wrapper types that only carry a fragment spread read their fragment from the
 * same reader as their own __typename, not from a child object.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Aggregation
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.DateField
import com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.EventView
import com.dravono.apps.android.coreapi.fragment.FieldDefinition
import com.dravono.apps.android.coreapi.fragment.FieldInterface
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.LiveStreamComponent
import com.dravono.apps.android.coreapi.fragment.LongTextField
import com.dravono.apps.android.coreapi.fragment.MediaField
import com.dravono.apps.android.coreapi.fragment.MultipleSelectField
import com.dravono.apps.android.coreapi.fragment.MultipleTextField
import com.dravono.apps.android.coreapi.fragment.MyVisitEventView
import com.dravono.apps.android.coreapi.fragment.NumberField
import com.dravono.apps.android.coreapi.fragment.OnDemandComponent
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.PreRecordedComponent
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import com.dravono.apps.android.coreapi.fragment.RoundtableComponent
import com.dravono.apps.android.coreapi.fragment.SelectField
import com.dravono.apps.android.coreapi.fragment.TextField
import com.dravono.apps.android.coreapi.fragment.TreeField
import com.dravono.apps.android.coreapi.fragment.UrlField
import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One programme session with its speakers; programId is the only variable and feeds both root
 * fields.
 */
data class ProgramQuery(val programId: String) : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
  /**
   * Returns the companion constant as it stands. Nothing here derives it from QUERY_DOCUMENT, so
   * editing the document leaves this value unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the document built once in the companion, fragment definitions included, so every call
   * yields the same string instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The name object reports "Program", the same name the document declares after the query
   * keyword.
   */
  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and the marshaller must expose the same single key. "programId" matches the
    // $programId declared in the document and the variableName both root fields use in
    // Data.RESPONSE_FIELDS. Example: ProgramQuery("p1") yields the map {programId=p1}.
    override fun valueMap(): Map<String, Any?> = mapOf("programId" to programId)

    // Writes the variable as a string even though the document types it ID!, since GraphQL ID
    // values travel as JSON strings.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("programId", programId)
    }
  }

  /**
   * Returns the same cached object on every call instead of building a new one.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped data are the same type here, so the parsed value passes through
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Creates a new mapper on each call. It is the entry point the response parser uses to turn the
   * response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Reads the whole response from source with this operation's mapper, and read failures surface
   * as IOException. The adapters passed in decide how the custom scalars, the ID and the two
   * datetime fields, are decoded.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and delegates to the BufferedSource overload, so both
   * kinds of input share one parse path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters registered elsewhere take part
   * in this parse.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Goes from ByteString to Buffer to the BufferedSource parse, with the default scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
   * document text and the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Builds the same body as the overload above, only with ScalarTypeAdapters.DEFAULT for encoding
   * the variables.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags. With withQueryDocument false the body omits the document
   * text, and with autoPersistQueries true the composer adds the operation id to the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. Both root fields are declared non-optional and read with !!, so a null
   * program or speakers in the JSON throws NullPointerException during parsing instead of
   * producing partial Data.
   */
  data class Data(
      val program: Program,
      val speakers: Speakers) : Operation.Data {
    // Writes the two root objects in RESPONSE_FIELDS order and leaves each object's contents to
    // that object's own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], program.marshaller())
      // Index 1 must stay the speakers field, because invoke reads speakers from the same index.
      writer.writeObject(RESPONSE_FIELDS[1], speakers.marshaller())
    }

    companion object {
      /**
       * The first argument is the response key and the second is the schema field, so "program" is
       * an alias for Core_planning and "speakers" for Core_listSpeakersByPlanning. Each argument
       * map gives a reference to the variable programId, not a literal, so the planning and its
       * speaker list are requested for the same id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("program", "Core_planning", mapOf<String, Any?>("_id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId")), false, null),
          ResponseField.forObject("speakers", "Core_listSpeakersByPlanning", mapOf<String, Any?>("planningId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "programId")), false, null))

      /**
       * Reads program first and speakers second, and each readObject hands a child reader to that
       * type's companion invoke. Example: {"program": {...}, "speakers": null} parses the program
       * and then throws at the second !!.
       */
      operator fun invoke(reader: ResponseReader): Data =
        Data(program = reader.readObject<Program>(RESPONSE_FIELDS[0]) { reader -> Program.Companion(reader) }!!, speakers = reader.readObject<Speakers>(RESPONSE_FIELDS[1]) { reader -> Speakers.Companion(reader) }!!
        )

      /**
       * Wraps invoke so the parser can call it through the ResponseFieldMapper interface.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.Companion(reader) }
    }
  }

  /**
   * Planning detail as selected in the document. Non-null properties match fields declared
   * non-optional in RESPONSE_FIELDS and are forced with !! when read. Nullable properties may be
   * absent or null. The __typename default applies only when a Program is built by hand, because
   * parsing passes the value read from the response.
   */
  data class Program(
    val __typename: String = "Core_Planning",
    val id: String,
    val title: String,
    val bannerUrl: String?,
    val isBookmarked: Boolean,
    val hideAttendees: Boolean,
    val maxSeats: Int?,
    val totalAttendees: Int,
    val beginsAt: String,
    val endsAt: String,
    val placeName: String?,
    val type: String?,
    val categories: List<Category>,
    val evaluation: Evaluation?,
    val event: Event?,
    val contents: Contents,
    val htmlDescription: String?,
    val documents: List<Document?>,
    val exhibitorList: List<ExhibitorList?>,
    val fields: List<Field>,
    val similarPlannings: List<SimilarPlanning>,
    val linkedPlannings: List<LinkedPlanning>,
    val canBookmark: Boolean,
    val format: Core_PlanningFormatEnum,
    val roundtable: Roundtable?,
    val liveStream: LiveStream?,
    val onDemand: OnDemand?,
    val preRecorded: PreRecorded?
  ) {
    /**
     * Writes every property at the same index its reader uses. Keeping all 28 writes aligned with
     * RESPONSE_FIELDS is what lets a marshalled Program be read back by invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Indices 1, 8 and 9 are custom-type fields. The cast throws ClassCastException if one of
      // them is redefined with another factory.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], bannerUrl)
      it.writeBoolean(RESPONSE_FIELDS[4], isBookmarked)
      it.writeBoolean(RESPONSE_FIELDS[5], hideAttendees)
      // maxSeats is nullable and is written as null when it has no value. totalAttendees at the
      // next index always holds an Int.
      it.writeInt(RESPONSE_FIELDS[6], maxSeats)
      it.writeInt(RESPONSE_FIELDS[7], totalAttendees)
      it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, beginsAt)
      it.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, endsAt)
      it.writeString(RESPONSE_FIELDS[10], placeName)
      it.writeString(RESPONSE_FIELDS[11], type)
      // A list writer receives the list and a per-item writer, and each Category writes itself as
      // an object entry. The item?. guard covers only a null list, which the non-null property
      // type already rules out.
      it.writeList(RESPONSE_FIELDS[12], categories) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[13], evaluation?.marshaller())
      it.writeObject(RESPONSE_FIELDS[14], event?.marshaller())
      // contents is written unconditionally because the property is non-null. The optional objects
      // before and after it may be written as null.
      it.writeObject(RESPONSE_FIELDS[15], contents.marshaller())
      it.writeString(RESPONSE_FIELDS[16], htmlDescription)
      // documents and exhibitorList keep nullable element types, so a null entry reaches
      // writeObject as a null marshaller and stays in the output.
      it.writeList(RESPONSE_FIELDS[17], documents) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem?.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[18], exhibitorList) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem?.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[19], fields) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[20], similarPlannings) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[21], linkedPlannings) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem.marshaller()) }
      }
      // canBookmark is written separately from isBookmarked at index 4. The two flags are
      // independent values from the response.
      it.writeBoolean(RESPONSE_FIELDS[22], canBookmark)
      // The enum is written back as its raw string, the reverse of safeValueOf in invoke.
      it.writeString(RESPONSE_FIELDS[23], format.rawValue)
      // Each of the four component objects is optional, and a null one is written as a null
      // object.
      it.writeObject(RESPONSE_FIELDS[24], roundtable?.marshaller())
      it.writeObject(RESPONSE_FIELDS[25], liveStream?.marshaller())
      it.writeObject(RESPONSE_FIELDS[26], onDemand?.marshaller())
      it.writeObject(RESPONSE_FIELDS[27], preRecorded?.marshaller())
    }

    /**
     * Holds the field table and the readers for Program. The table is private, so only the invoke
     * and marshaller in this class use these indices.
     */
    companion object {
      /**
       * Order is the contract here: invoke and marshaller address entries by index, so inserting a
       * field shifts every later index in both. Response names differ from schema names where the
       * document aliases them, for example placeName selects the schema field place. The argument
       * maps mirror the document: format ISO8601 on both datetimes and size 5 on similarPlannings.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forBoolean("hideAttendees", "hideAttendees", null, false, null),
        ResponseField.forInt("maxSeats", "maxSeats", null, true, null),
        ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("endsAt", "endsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forString("placeName", "place", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forList("categories", "categories", null, false, null),
        ResponseField.forObject("evaluation", "evaluation", null, true, null),
        ResponseField.forObject("event", "event", null, true, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forList("documents", "documents", null, false, null),
        ResponseField.forList("exhibitorList", "exhibitorList", null, false, null),
        ResponseField.forList("fields", "fields", null, false, null),
        ResponseField.forList("similarPlannings", "similarPlannings", mapOf("size" to "5"), false, null),
        ResponseField.forList("linkedPlannings", "linkedPlannings", null, false, null),
        ResponseField.forBoolean("canBookmark", "canBookmark", null, false, null),
        ResponseField.forEnum("format", "format", null, false, null),
        ResponseField.forObject("roundtable", "roundtable", null, true, null),
        ResponseField.forObject("liveStream", "liveStream", null, true, null),
        ResponseField.forObject("onDemand", "onDemand", null, true, null),
        ResponseField.forObject("preRecorded", "preRecorded", null, true, null)
      )

      /**
       * Reads every field in index order and only then builds Program. Any !! on a missing
       * non-optional field throws NullPointerException before construction, so no half-filled
       * instance is returned.
       */
      operator fun invoke(reader: ResponseReader): Program = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The ID is read through the custom-type path as a String. How the raw JSON value becomes
        // that String depends on the scalar adapters given to parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val bannerUrl = readString(RESPONSE_FIELDS[3])
        val isBookmarked = readBoolean(RESPONSE_FIELDS[4])!!
        val hideAttendees = readBoolean(RESPONSE_FIELDS[5])!!
        val maxSeats = readInt(RESPONSE_FIELDS[6])
        val totalAttendees = readInt(RESPONSE_FIELDS[7])!!
        // beginsAt and endsAt stay Strings holding the text returned for the ISO8601 format
        // argument. No date type is built here.
        val beginsAt = readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        val endsAt = readCustomType<String>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
        val placeName = readString(RESPONSE_FIELDS[10])
        val type = readString(RESPONSE_FIELDS[11])
        // The inner !! rejects an entry for which the object reader returns null. map { it!! }
        // turns List<Category?> into List<Category>, so a null entry throws instead of being
        // filtered out. An empty JSON array gives an empty list.
        val categories = readList(RESPONSE_FIELDS[12]) { reader ->
          reader.readObject { reader -> Category(reader) }!!
        }!!.map { it!! }
        // evaluation and event are optional: readObject returns null for a null value, and the
        // child reader block does not produce an object.
        val evaluation = readObject(RESPONSE_FIELDS[13]) { reader -> Evaluation(reader) }
        val event = readObject(RESPONSE_FIELDS[14]) { reader -> Event(reader) }
        // contents is required, unlike the optional objects around it, so a null contents fails
        // the whole parse.
        val contents = readObject(RESPONSE_FIELDS[15]) { reader -> Contents(reader) }!!
        val htmlDescription = readString(RESPONSE_FIELDS[16])
        // There is no map { it!! } here, so the result stays List<Document?> and null entries
        // survive into the data class.
        val documents = readList(RESPONSE_FIELDS[17]) { reader ->
          reader.readObject { reader -> Document(reader) }!!
        }!!
        val exhibitorList = readList(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject { reader -> ExhibitorList(reader) }!!
        }!!
        // fields, similarPlannings and linkedPlannings follow the categories pattern: the outer
        // list is required and every entry must be non-null.
        val fields = readList(RESPONSE_FIELDS[19]) { reader ->
          reader.readObject { reader -> Field(reader) }!!
        }!!.map { it!! }
        val similarPlannings = readList(RESPONSE_FIELDS[20]) { reader ->
          reader.readObject { reader -> SimilarPlanning(reader) }!!
        }!!.map { it!! }
        val linkedPlannings = readList(RESPONSE_FIELDS[21]) { reader ->
          reader.readObject { reader -> LinkedPlanning(reader) }!!
        }!!.map { it!! }
        val canBookmark = readBoolean(RESPONSE_FIELDS[22])!!
        // safeValueOf converts the raw string. The string itself must be present, because a null
        // format throws at the !! before the conversion runs.
        val format = Core_PlanningFormatEnum.safeValueOf(readString(RESPONSE_FIELDS[23])!!)
        // The four component objects are independent optionals, and any combination of them may be
        // null. Nothing here checks them against format.
        val roundtable = readObject(RESPONSE_FIELDS[24]) { reader -> Roundtable(reader) }
        val liveStream = readObject(RESPONSE_FIELDS[25]) { reader -> LiveStream(reader) }
        val onDemand = readObject(RESPONSE_FIELDS[26]) { reader -> OnDemand(reader) }
        val preRecorded = readObject(RESPONSE_FIELDS[27]) { reader -> PreRecorded(reader) }

        Program(
          __typename = __typename,
          id = id,
          title = title,
          bannerUrl = bannerUrl,
          isBookmarked = isBookmarked,
          hideAttendees = hideAttendees,
          maxSeats = maxSeats,
          totalAttendees = totalAttendees,
          beginsAt = beginsAt,
          endsAt = endsAt,
          placeName = placeName,
          type = type,
          categories = categories,
          evaluation = evaluation,
          event = event,
          contents = contents,
          htmlDescription = htmlDescription,
          documents = documents,
          exhibitorList = exhibitorList,
          fields = fields,
          similarPlannings = similarPlannings,
          linkedPlannings = linkedPlannings,
          canBookmark = canBookmark,
          format = format,
          roundtable = roundtable,
          liveStream = liveStream,
          onDemand = onDemand,
          preRecorded = preRecorded
        )
      }

      /**
       * Adapts invoke to ResponseFieldMapper so a Program can be parsed from a reader on its own.
       */
      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  /**
   * Connection of speakers for the planning, in which nodes, pageInfo and totalCount are all
   * required. totalCount is taken straight from the response and is not checked against
   * nodes.size.
   */
  data class Speakers(
      val __typename: String = "Core_EventPeopleConnection",
      val nodes: List<Node>,
      val pageInfo: PageInfo,
      val totalCount: Int) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each node writes its __typename and then its fragment fields into the same list entry.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      // pageInfo is non-null, so its marshaller is always called.
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null))

      /**
       * All four reads are forced. readObject for a node has no inner !!, so a null entry in nodes
       * passes the list read and then fails at map { it!! } with NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Speakers =
        Speakers(__typename = reader.readString(RESPONSE_FIELDS[0])!!, nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Node> { reader -> Node.Companion(reader) } }!!.map { it!! }, pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader -> PageInfo.Companion(reader) }!!, totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
        )

      fun Mapper(): ResponseFieldMapper<Speakers> = ResponseFieldMapper { reader -> Speakers.Companion(reader) }
    }
  }

  /**
   * One speaker. Only __typename is read directly, and the speaker's data comes from the
   * BasicEventPersonInfo fragment read off the same reader.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's marshaller writes into this same writer, so its fields land in the node
      // object beside __typename and not in a nested object.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passes the reader itself and not a child reader, because a fragment spread shares its
        // parent's JSON object.
        val fragments = Fragments(reader)

        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }

    /**
     * Holds the one fragment the document spreads on each node.
     */
    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        /**
         * This fragment field carries no type conditions, so the fragment is read whatever the
         * node's __typename is.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Forced with !!, so the property can have the non-null type BasicEventPersonInfo.
          val basicEventPersonInfo =
              readFragment(RESPONSE_FIELDS[0]) { reader -> BasicEventPersonInfo(reader) }!!

          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }
  }

  /**
   * Paging data for the speakers list, carried entirely by the PageInfoBis fragment. It follows
   * the same pattern as Node: __typename is read first, then the fragment from the shared reader.
   */
  data class PageInfo(
      val __typename: String = "Core_PageInfo",
      val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the pageInfo object itself.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename with !!, then builds Fragments from the same reader passed in.
       */
      operator fun invoke(reader: ResponseReader): PageInfo =
        PageInfo(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.Companion(reader))

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader -> PageInfo.Companion(reader) }
    }

    /**
     * Wraps the single PageInfoBis fragment the document spreads inside pageInfo.
     */
    data class Fragments(
        val pageInfoBis: PageInfoBis) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(pageInfoBis.marshaller()) }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // An unconditional fragment, forced non-null like the speaker fragment.
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader -> PageInfoBis.Companion(reader) }!!
          return Fragments(pageInfoBis = pageInfoBis)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.Companion(reader) }
      }
    }
  }

  /**
   * A label with a required value and an optional color, both raw strings. The color text is
   * passed through without parsing.
   */
  data class Category(
    val __typename: String = "Core_LabelString",
    val value: String,
    val color: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.value)
      writer.writeString(RESPONSE_FIELDS[2], this.color)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("color", "color", null, true, null)
      )

      /**
       * Uses named arguments, so reordering the constructor parameters would not change which
       * field fills which property.
       */
      operator fun invoke(reader: ResponseReader): Category = Category(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        value = reader.readString(RESPONSE_FIELDS[1])!!,
        color = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One evaluation of the planning: grade is a required Double and comment is optional.
   */
  data class Evaluation(
    public val __typename: String = "Core_Evaluation",
    public val grade: Double,
    public val comment: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeDouble pairs with readDouble in invoke, so grade keeps its Double type both ways.
      writer.writeDouble(RESPONSE_FIELDS[1], grade)
      writer.writeString(RESPONSE_FIELDS[2], comment)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("grade", "grade", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      /**
       * Uses positional arguments in the constructor order __typename, grade, comment, so
       * reordering the constructor also requires reordering these reads.
       */
      public operator fun invoke(reader: ResponseReader): Evaluation = Evaluation(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readDouble(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2])
      )

      public fun Mapper(): ResponseFieldMapper<Evaluation> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Event-level setting attached to the planning's event. allowPlanningChange is required, so a
   * configuration without it fails parsing.
   */
  data class Configuration(
    public val __typename: String = "Core_EventConfiguration",
    public val allowPlanningChange: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], allowPlanningChange)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("allowPlanningChange", "allowPlanningChange", null, false, null)
      )

      /**
       * Positional arguments again, and both reads are forced non-null.
       */
      public operator fun invoke(reader: ResponseReader): Configuration = Configuration(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      public fun Mapper(): ResponseFieldMapper<Configuration> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * The planning's parent event. It is optional on Program, but once present its id and
   * configuration are both required.
   */
  data class Event(
    public val __typename: String = "Core_Event",
    public val id: String,
    public val configuration: Configuration
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The id uses the same custom-type field and cast as Program.id, so index 1 must stay a
      // CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], configuration.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("configuration", "configuration", null, false, null)
      )

      /**
       * configuration is read through a child reader and forced non-null.
       */
      public operator fun invoke(reader: ResponseReader): Event = Event(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!,
        reader.readObject<Configuration>(RESPONSE_FIELDS[2]) { reader ->
          Configuration(reader)
        }!!
      )

      public fun Mapper(): ResponseFieldMapper<Event> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Holds the planning's views. The list and every entry in it are required.
   */
  data class Contents(
    val __typename: String = "Core_PlanningContents",
    val views: List<View>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each view writes its typename and any matching conditional parts into its own list entry.
      writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("views", "views", null, false, null))

      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { invoke(it) }

      /**
       * Each entry goes through View.Mapper, which reads a view's typename and whichever
       * conditional parts match it. invoke is declared after Mapper here, which has no effect
       * because both are members of the companion.
       */
      operator fun invoke(reader: ResponseReader): Contents =
        Contents(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          views = reader.readList<View>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<View> { reader -> View.Mapper().map(reader) } }!!.map { it!! }
        )
    }
  }

  /**
   * A view whose extra data depends on its runtime type. Redirect views fill
   * fragments.redirectEventView, chatroom views fill asCore_EventChatroomView, and views of any
   * other type leave both null with only __typename set.
   */
  data class View(
    val __typename: String = "Core_PlanningView",
    val fragments: Fragments,
    val asCore_EventChatroomView: AsCore_EventChatroomView?
  ) {
    data class Fragments(
      val redirectEventView: RedirectEventView?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(redirectEventView?.marshaller())
      }

      companion object {
        /**
         * The type condition makes the reader parse RedirectEventView only when the view's
         * __typename is Core_EventRedirectUrlView. Otherwise the block is skipped and null is
         * returned.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectUrlView")))))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        /**
         * There is no !! here, so redirectEventView stays nullable for the case where the type
         * does not match.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          redirectEventView = reader.readFragment<RedirectEventView>(RESPONSE_FIELDS[0]) { reader ->
            RedirectEventView.Mapper().map(reader)
          }
        )
      }
    }

    /**
     * Writes __typename, then the redirect fragment, then the chatroom part. A part that is null
     * reaches writeFragment as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
      writer.writeFragment(asCore_EventChatroomView?.marshaller())
    }

    companion object {
      /**
       * Index 2 is the inline fragment on Core_EventChatroomView. invoke reads it from the view's
       * own reader, so its fields come from the same JSON object as the view's __typename.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventChatroomView")))))

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename first, then the redirect fragment, then the chatroom part, all from one
       * reader. A view that is neither type yields two nulls and no error.
       */
      operator fun invoke(reader: ResponseReader): View =
        View(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader),
          asCore_EventChatroomView = reader.readFragment<AsCore_EventChatroomView>(RESPONSE_FIELDS[2]) { reader ->
            AsCore_EventChatroomView.Mapper().map(reader)
          })
    }
  }

  /**
   * Common shape for the type-specific parts of a view. The chatroom part implements it, which
   * gives a caller a marshaller without knowing the concrete type.
   */
  public interface ViewCore_PlanningView {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The view's fields when its type is Core_EventChatroomView. The document selects __typename
   * again inside the inline fragment, so the same value is read a second time here, and the
   * EventView fragment supplies the rest.
   */
  data class AsCore_EventChatroomView(
    public val __typename: String = "Core_EventChatroomView",
    public val fragments: Fragments
  ) : ViewCore_PlanningView {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so the chatroom fields sit beside the view's
      // other fields.
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Positional construction: the typename is read first, then the fragment from the same
       * reader.
       */
      public operator fun invoke(reader: ResponseReader): AsCore_EventChatroomView =
          AsCore_EventChatroomView(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      public fun Mapper(): ResponseFieldMapper<AsCore_EventChatroomView> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * eventView is nullable because its read is guarded by a type condition.
     */
    public data class Fragments(
      public val eventView: EventView?
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventView?.marshaller())
      }

      public companion object {
        /**
         * The condition lists eleven view typenames, and EventView is read when the view's
         * __typename is any of them and left null otherwise. Inside this chatroom part the
         * typename is Core_EventChatroomView, which the list contains.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectUrlView",
              "Core_EventChatroomView", "Core_EventPellatroView", "Core_EventMapsView",
              "Core_EventBadgeView", "Core_EventPeopleListView", "Core_EventExhibitorListView",
              "Core_EventPlanningListView", "Core_EventProductListView",
              "Core_EventMyVisitView", "Core_EventProductListViewV2"))))
        )

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventView = reader.readFragment<EventView>(RESPONSE_FIELDS[0]) { reader ->
            EventView(reader)
          }
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * A planning document whose fields come from the fragment class of the same simple name. That
   * class is always written with its full package so it does not clash with this nested Document.
   */
  data class Document(
    val __typename: String = "Core_Document",
    val fragments: Fragments
  ) {
    data class Fragments(
      val document: com.dravono.apps.android.coreapi.fragment.Document
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(document.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        /**
         * Forced non-null, because this unconditional fragment must yield a value.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          document = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Document>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Document.Mapper().map(reader)
          }!!
        )
      }
    }

    /**
     * Writes __typename and then the fragment fields into the same document entry.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper { invoke(it) }

      /**
       * A null __typename throws here, before the fragment is read.
       */
      operator fun invoke(reader: ResponseReader): Document = Document(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  /**
   * One entry of Program.exhibitorList: a Core_Exhibitor typename plus the BasicExhibitorInfo
   * fields.
   */
  data class ExhibitorList(val __typename: String = "Core_Exhibitor", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the exhibitor entry itself.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(basicExhibitorInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        /**
         * Declared without operator, so callers must write Fragments.invoke(reader), as the outer
         * companion does. Fragments(reader) would resolve to the constructor and not compile with
         * a reader argument.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              BasicExhibitorInfo.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      /**
       * Reads __typename with !!, then builds Fragments from the same reader passed in.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorList {
        return ExhibitorList(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * One custom field value of the planning, carried entirely by the FieldUnion fragment.
   */
  data class Field(val __typename: String = "Core_FieldUnion", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val fieldUnion: FieldUnion) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(fieldUnion.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        /**
         * Not an operator either, like its ExhibitorList counterpart, hence the explicit
         * Fragments.invoke call in the outer companion.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            fieldUnion = reader.readFragment<FieldUnion>(RESPONSE_FIELDS[0]) { fragmentReader ->
              FieldUnion.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Field {
        return Field(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * One of the related plannings the document requests with size 5, described by the
   * ProgramBasicInfo fragment.
   */
  data class SimilarPlanning(val __typename: String = "Core_Planning", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val programBasicInfo: ProgramBasicInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        /**
         * Forced non-null, so the property keeps the non-null ProgramBasicInfo type.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              ProgramBasicInfo.invoke(fragmentReader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SimilarPlanning> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): SimilarPlanning {
        return SimilarPlanning(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            // the fragment spread is read from the same response object
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Same shape as SimilarPlanning, a ProgramBasicInfo over a Core_Planning, but filled from
   * linkedPlannings, which the document requests without a size argument.
   */
  data class LinkedPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      // An explicit ResponseFieldMarshaller object instead of the lambda form used elsewhere. It
      // writes the same two things, and the qualified this refers to the enclosing LinkedPlanning,
      // not to the anonymous object.
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(LinkedPlanning.RESPONSE_FIELDS[0], this@LinkedPlanning.__typename)
          this@LinkedPlanning.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // The qualified this@Fragments picks the data class's property from inside the
            // anonymous object.
            writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProgramBasicInfo(reader)
            }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }

      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [LinkedPlanning]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): LinkedPlanning = LinkedPlanning(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )

      /**
       * Adapts the operator invoke above to ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<LinkedPlanning> {
        return ResponseFieldMapper { invoke(it) }
      }

    }
  }

  /**
   * Optional on Program. When present, its content comes entirely from the RoundtableComponent
   * fragment.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Qualifies RESPONSE_FIELDS with the class name because the write happens inside an
          // anonymous object.
          writer.writeString(Roundtable.RESPONSE_FIELDS[0], this@Roundtable.__typename)
          this@Roundtable.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val roundtableComponent: RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.roundtableComponent.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            roundtableComponent = reader.readFragment<RoundtableComponent>(RESPONSE_FIELDS[0]) { reader ->
              RoundtableComponent(reader)
            }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }

      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [Roundtable]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): Roundtable = Roundtable(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )

      fun Mapper(): ResponseFieldMapper<Roundtable> {
        return ResponseFieldMapper { invoke(it) }
      }

    }
  }

  /**
   * Optional on Program. When present, its content comes entirely from the LiveStreamComponent
   * fragment.
   */
  data class LiveStream(
    val __typename: String = "Core_LiveStreamComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(LiveStream.RESPONSE_FIELDS[0], this@LiveStream.__typename)
          this@LiveStream.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val liveStreamComponent: LiveStreamComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.liveStreamComponent.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
         * [Fragments]
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            liveStreamComponent = reader.readFragment<LiveStreamComponent>(RESPONSE_FIELDS[0]) { reader ->
              LiveStreamComponent(reader)
            }!!
          )

        /**
         * Adapts the operator invoke above to ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }

      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * This mapper is used to map a [ResponseReader] (JSON) response to an instance of 
       * [LiveStream]
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): LiveStream = LiveStream(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )

      fun Mapper(): ResponseFieldMapper<LiveStream> {
        return ResponseFieldMapper { invoke(it) }
      }

    }
  }

  /**
   * Optional on Program and carried by OnDemandComponent. Its companion comes before the
   * marshaller, unlike in its sibling classes, which does not change behaviour.
   */
  data class OnDemand(
      val __typename: String = "Core_OnDemandComponent",
      val fragments: Fragments
  ) {
      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )


          fun Mapper(): ResponseFieldMapper<OnDemand> {
              return ResponseFieldMapper { reader -> invoke(reader) }
          }

          /**
           * Reads __typename with !! and then the fragment from the same reader, the same order
           * the marshaller writes them.
           */
          operator fun invoke(reader: ResponseReader): OnDemand {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val fragments = Fragments(reader)
              return OnDemand(__typename, fragments)
          }
      }

      fun marshaller(): ResponseFieldMarshaller {
          return object : ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  // Unqualified RESPONSE_FIELDS resolves to this class's companion array even
                  // inside the anonymous object.
                  writer.writeString(RESPONSE_FIELDS[0], this@OnDemand.__typename)
                  this@OnDemand.fragments.marshaller().marshal(writer)
              }
          }
      }

      data class Fragments(
          val onDemandComponent: OnDemandComponent
      ) {
          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

              operator fun invoke(reader: ResponseReader): Fragments {
                  // reader2 is the reader handed to the fragment block, and the fragment is parsed
                  // through OnDemandComponent's Mapper. The !! makes a null fragment throw.
                  val onDemandComponent =
                      reader.readFragment(RESPONSE_FIELDS[0]) { reader2 -> OnDemandComponent.Mapper().map(reader2) }!!
                  return Fragments(onDemandComponent)
              }

              fun Mapper(): ResponseFieldMapper<Fragments> {
                  return ResponseFieldMapper { reader -> invoke(reader) }
              }
          }

          fun marshaller(): ResponseFieldMarshaller {
              return object : ResponseFieldMarshaller {
                  override fun marshal(writer: ResponseWriter) {
                      writer.writeFragment(this@Fragments.onDemandComponent.marshaller())
                  }
              }
          }
      }
  }

  /**
   * Optional on Program and carried by the PreRecordedComponent fragment, in the same layout as
   * OnDemand.
   */
  data class PreRecorded(
      val __typename: String = "Core_PreRecordedComponent",
      val fragments: Fragments
  ) {
      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

          fun Mapper(): ResponseFieldMapper<PreRecorded> {
              return ResponseFieldMapper { reader -> invoke(reader) }
          }

          operator fun invoke(reader: ResponseReader): PreRecorded {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val fragments = Fragments(reader)
              return PreRecorded(__typename, fragments)
          }
      }

      fun marshaller(): ResponseFieldMarshaller {
          return object : ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  writer.writeString(PreRecorded.RESPONSE_FIELDS[0], this@PreRecorded.__typename)
                  // Here fragments resolves to this PreRecorded's property, the same value the
                  // qualified form in the sibling classes reaches.
                  fragments.marshaller().marshal(writer)
              }
          }
      }

      data class Fragments(
          val preRecordedComponent: PreRecordedComponent
      ) {
          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

              fun Mapper(): ResponseFieldMapper<Fragments> {
                  return ResponseFieldMapper { reader -> invoke(reader) }
              }

              operator fun invoke(reader: ResponseReader): Fragments {
                  val preRecordedComponent =
                      reader.readFragment(Fragments.RESPONSE_FIELDS[0]) { reader2 -> PreRecordedComponent.Mapper().map(reader2) }!!
                  return Fragments(preRecordedComponent)
              }
          }

          fun marshaller(): ResponseFieldMarshaller {
              return object : ResponseFieldMarshaller {
                  override fun marshal(writer: ResponseWriter) {
                      writer.writeFragment(this@Fragments.preRecordedComponent.marshaller())
                  }
              }
          }
      }
  }

  /**
   * Constants shared by every ProgramQuery instance. The document string is built and minified
   * once, when the companion is initialised.
   */
  companion object {
    /**
     * An opaque identifier returned by operationId(). The request body composer adds it to the
     * body only when autoPersistQueries is true.
     */
    const val OPERATION_ID: String = "fe086627db23f8a92ed350f5c5330c511614c270c7c236c903ece994a7e29f25"

    /**
     * The session's own selection: the planning with its fragments, and its speakers; programId is
     * the only variable and feeds both root fields.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
      |query Program(${'$'}programId: ID!) {
      |  program: Core_planning(_id: ${'$'}programId) {
      |    __typename
      |    id: _id
      |    title
      |    bannerUrl
      |    isBookmarked
      |    hideAttendees
      |    maxSeats
      |    totalAttendees
      |    beginsAt(format: ISO8601)
      |    endsAt(format: ISO8601)
      |    placeName: place
      |    type
      |    categories {
      |      __typename
      |      value
      |      color
      |    }
      |    evaluation {
      |      __typename
      |      grade
      |      comment
      |    }
      |    event {
      |      __typename
      |      id: _id
      |      configuration {
      |        __typename
      |        allowPlanningChange
      |      }
      |    }
      |    contents {
      |      __typename
      |      views {
      |        __typename
      |        ...RedirectEventView
      |        ... on Core_EventChatroomView {
      |          __typename
      |          ...EventView
      |        }
      |      }
      |    }
      |    htmlDescription
      |    documents {
      |      __typename
      |      ...Document
      |    }
      |    exhibitorList {
      |      __typename
      |      ...BasicExhibitorInfo
      |    }
      |    fields {
      |      __typename
      |      ...FieldUnion
      |    }
      |    similarPlannings(size: 5) {
      |      __typename
      |      ...ProgramBasicInfo
      |    }
      |    linkedPlannings {
      |      __typename
      |      ...ProgramBasicInfo
      |    }
      |    canBookmark
      |    format
      |    roundtable {
      |      __typename
      |      ...RoundtableComponent
      |    }
      |    liveStream {
      |      __typename
      |      ...LiveStreamComponent
      |    }
      |    onDemand {
      |      __typename
      |      ...OnDemandComponent
      |    }
      |    preRecorded {
      |      __typename
      |      ...PreRecordedComponent
      |    }
      |  }
      |  speakers: Core_listSpeakersByPlanning(planningId: ${'$'}programId) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...BasicEventPersonInfo
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfoBis
      |    }
      |    totalCount
      |  }
      |}
    """.trimMargin() + listOf(
          RedirectEventView.FRAGMENT_DEFINITION, EventView.FRAGMENT_DEFINITION,
          com.dravono.apps.android.coreapi.fragment.Document.FRAGMENT_DEFINITION,
          BasicExhibitorInfo.FRAGMENT_DEFINITION, EventBasicInfo.FRAGMENT_DEFINITION,
          MyVisitEventView.FRAGMENT_DEFINITION, FieldUnion.FRAGMENT_DEFINITION,
          FieldInterface.FRAGMENT_DEFINITION, NumberField.FRAGMENT_DEFINITION,
          FieldDefinition.FRAGMENT_DEFINITION, DateField.FRAGMENT_DEFINITION, UrlField.FRAGMENT_DEFINITION,
          TextField.FRAGMENT_DEFINITION, LongTextField.FRAGMENT_DEFINITION, SelectField.FRAGMENT_DEFINITION,
          MultipleSelectField.FRAGMENT_DEFINITION, MultipleTextField.FRAGMENT_DEFINITION,
          MediaField.FRAGMENT_DEFINITION, TreeField.FRAGMENT_DEFINITION,
          ProgramBasicInfo.FRAGMENT_DEFINITION,
          com.dravono.apps.android.coreapi.fragment.PageInfo.FRAGMENT_DEFINITION,
          Aggregation.FRAGMENT_DEFINITION, RoundtableComponent.FRAGMENT_DEFINITION,
          LiveStreamComponent.FRAGMENT_DEFINITION, EmbeddedVideoUnion.FRAGMENT_DEFINITION,
          OnDemandComponent.FRAGMENT_DEFINITION, PreRecordedComponent.FRAGMENT_DEFINITION,
          BasicEventPersonInfo.FRAGMENT_DEFINITION, UserInfo.FRAGMENT_DEFINITION,
          PageInfoBis.FRAGMENT_DEFINITION
        ).joinToString("\n", prefix = "\n"))

    /**
     * A single name object shared by all instances and returned by name().
     */
    val OPERATION_NAME: OperationName =
        object : OperationName {
          // Matches the name after the query keyword in QUERY_DOCUMENT.
          override fun name(): String = "Program"
        }
  }
}
