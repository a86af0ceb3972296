package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum

class ProgramQuery(
  val id: String
) : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {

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
     * Writes the object back in the response shape, using the same indices as invoke(). Nullable
     * objects are written as null through the ?. call. Lists are written element by element,
     * through each item's own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], bannerUrl)
      it.writeBoolean(RESPONSE_FIELDS[4], isBookmarked)
      it.writeBoolean(RESPONSE_FIELDS[5], hideAttendees)
      it.writeInt(RESPONSE_FIELDS[6], maxSeats)
      it.writeInt(RESPONSE_FIELDS[7], totalAttendees)
      it.writeCustomType(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, beginsAt)
      it.writeCustomType(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, endsAt)
      it.writeString(RESPONSE_FIELDS[10], placeName)
      it.writeString(RESPONSE_FIELDS[11], type)
      it.writeList(RESPONSE_FIELDS[12], categories) { item, writeList ->
        item?.forEach { listItem -> writeList.writeObject(listItem.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[13], evaluation?.marshaller())
      it.writeObject(RESPONSE_FIELDS[14], event?.marshaller())
      it.writeObject(RESPONSE_FIELDS[15], contents.marshaller())
      it.writeString(RESPONSE_FIELDS[16], htmlDescription)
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
      it.writeBoolean(RESPONSE_FIELDS[22], canBookmark)
      // The enum is stored as rawValue, so the string read back in invoke() goes through the same
      // safeValueOf mapping.
      it.writeString(RESPONSE_FIELDS[23], format.rawValue)
      it.writeObject(RESPONSE_FIELDS[24], roundtable?.marshaller())
      it.writeObject(RESPONSE_FIELDS[25], liveStream?.marshaller())
      it.writeObject(RESPONSE_FIELDS[26], onDemand?.marshaller())
      it.writeObject(RESPONSE_FIELDS[27], preRecorded?.marshaller())
    }

    companion object {
      /**
       * Each entry's index is the position its value is written at in marshaller() and read at in
       * invoke(). Inserting, removing or reordering an entry means updating both sides, or fields
       * get read with the wrong type. The fourth argument marks the field nullable; each one set
       * to false is matched by a !! on the read side.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forBoolean("hideAttendees", "hideAttendees", null, false, null),
        ResponseField.forInt("maxSeats", "maxSeats", null, true, null),
        ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", null, false, CustomType.DATETIME, null),
        ResponseField.forCustomType("endsAt", "endsAt", null, false, CustomType.DATETIME, null),
        ResponseField.forString("placeName", "placeName", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forList("categories", "categories", null, false, null),
        ResponseField.forObject("evaluation", "evaluation", null, true, null),
        ResponseField.forObject("event", "event", null, true, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forList("documents", "documents", null, false, null),
        ResponseField.forList("exhibitorList", "exhibitorList", null, false, null),
        ResponseField.forList("fields", "fields", null, false, null),
        ResponseField.forList("similarPlannings", "similarPlannings", null, false, null),
        ResponseField.forList("linkedPlannings", "linkedPlannings", null, false, null),
        ResponseField.forBoolean("canBookmark", "canBookmark", null, false, null),
        ResponseField.forEnum("format", "format", null, false, null),
        ResponseField.forObject("roundtable", "roundtable", null, true, null),
        ResponseField.forObject("liveStream", "liveStream", null, true, null),
        ResponseField.forObject("onDemand", "onDemand", null, true, null),
        ResponseField.forObject("preRecorded", "preRecorded", null, true, null)
      )

      /**
       * Fields are read in the same order as RESPONSE_FIELDS. Any non-nullable field that comes
       * back null throws a NullPointerException from its !!, so one missing required value fails
       * the whole Program rather than yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): Program = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val bannerUrl = readString(RESPONSE_FIELDS[3])
        val isBookmarked = readBoolean(RESPONSE_FIELDS[4])!!
        val hideAttendees = readBoolean(RESPONSE_FIELDS[5])!!
        val maxSeats = readInt(RESPONSE_FIELDS[6])
        val totalAttendees = readInt(RESPONSE_FIELDS[7])!!
        val beginsAt = readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        val endsAt = readCustomType<String>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
        val placeName = readString(RESPONSE_FIELDS[10])
        val type = readString(RESPONSE_FIELDS[11])
        // Both the list and every element must be non-null. A single null category throws inside
        // readObject's !! before the map runs. An empty list is accepted and stays empty.
        val categories = readList(RESPONSE_FIELDS[12]) { reader ->
          reader.readObject { reader -> Category(reader) }!!
        }!!.map { it!! }
        val evaluation = readObject(RESPONSE_FIELDS[13]) { reader -> Evaluation(reader) }
        val event = readObject(RESPONSE_FIELDS[14]) { reader -> Event(reader) }
        val contents = readObject(RESPONSE_FIELDS[15]) { reader -> Contents(reader) }!!
        val htmlDescription = readString(RESPONSE_FIELDS[16])
        // Unlike categories, documents and exhibitorList are kept as List<Document?> and
        // List<ExhibitorList?>, with no map { it!! } step. The element type matches the declared
        // property type, and marshaller() writes these elements with listItem?.marshaller().
        val documents = readList(RESPONSE_FIELDS[17]) { reader ->
          reader.readObject { reader -> Document(reader) }!!
        }!!
        val exhibitorList = readList(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject { reader -> ExhibitorList(reader) }!!
        }!!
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
        // The enum travels as its raw string. safeValueOf maps the text to
        // Core_PlanningFormatEnum, and the !! only guards against a null string, not against an
        // unknown value.
        val format = Core_PlanningFormatEnum.safeValueOf(readString(RESPONSE_FIELDS[23])!!)
        val roundtable = readObject(RESPONSE_FIELDS[24]) { reader -> Roundtable(reader) }
        val liveStream = readObject(RESPONSE_FIELDS[25]) { reader -> LiveStream(reader) }
        val onDemand = readObject(RESPONSE_FIELDS[26]) { reader -> OnDemand(reader) }
        val preRecorded = readObject(RESPONSE_FIELDS[27]) { reader -> PreRecorded(reader) }

        // All arguments are named, so the constructor call does not depend on the order of the
        // properties in the data class.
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
       * Wraps invoke() so callers that expect a ResponseFieldMapper can parse a Program without
       * calling the operator directly.
       */
      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer, at this object's level, which mirrors
      // how invoke() reads them through the shared reader.
      fragments.marshaller().marshal(it)
    }

    /**
     * Both entries read the same "__typename" key. Index 0 is the plain string value, while the
     * second entry is never indexed in this class. Fragment data is read by Fragments, which uses
     * its own RESPONSE_FIELDS.
     */
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader, not from a nested object, because fragment
        // fields sit at the same level as __typename in the response.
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

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        /**
         * A fragment field is keyed by "__typename", so readFragment can pick the fragment from
         * the object's type name.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // BasicEventPersonInfo is required. If readFragment returns null, for example when the
          // type name does not match the fragment, the !! throws and the whole Node fails to
          // parse.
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
}
