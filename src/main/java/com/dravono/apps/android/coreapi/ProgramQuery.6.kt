package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.type.Core_CustomScalarType
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum

class ProgramQuery : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
  /**
   * __typename defaults to "Core_Planning", so an instance built without it still serialises with
   * that type name at index 0.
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
    val documents: List<Document>,
    val exhibitorList: List<ExhibitorList>,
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
     * This writes every field in the order of RESPONSE_FIELDS, turning the Program back into
     * response form. Each nested object and list item delegates to its own marshaller().
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id, beginsAt and endsAt are declared with forCustomType, so the cast to CustomTypeField
      // holds only while those array entries keep that factory. Otherwise the cast throws at write
      // time.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], bannerUrl)
      writer.writeBoolean(RESPONSE_FIELDS[4], isBookmarked)
      writer.writeBoolean(RESPONSE_FIELDS[5], hideAttendees)
      writer.writeInt(RESPONSE_FIELDS[6], maxSeats)
      writer.writeInt(RESPONSE_FIELDS[7], totalAttendees)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, beginsAt)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, endsAt)
      writer.writeString(RESPONSE_FIELDS[10], placeName)
      writer.writeString(RESPONSE_FIELDS[11], type)
      // The null-safe forEach only guards the lambda's parameter type. categories is a non-null
      // List, so an empty list writes an empty array rather than null.
      writer.writeList(RESPONSE_FIELDS[12], categories) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      // Optional objects pass a null marshaller when absent, which writes null for fields declared
      // nullable (true) in RESPONSE_FIELDS. contents, at index 15, is non-null and always writes
      // an object.
      writer.writeObject(RESPONSE_FIELDS[13], evaluation?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], event?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], contents.marshaller())
      writer.writeString(RESPONSE_FIELDS[16], htmlDescription)
      writer.writeList(RESPONSE_FIELDS[17], documents) { value,
          listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[18], exhibitorList) { value,
          listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[19], fields) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[20], similarPlannings) { value,
          listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[21], linkedPlannings) { value,
          listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[22], canBookmark)
      // An enum is written as its raw string value, matching the forEnum entry at index 23. format
      // is non-null, so no null check is needed here.
      writer.writeString(RESPONSE_FIELDS[23], format.rawValue)
      writer.writeObject(RESPONSE_FIELDS[24], roundtable?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[25], liveStream?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[26], onDemand?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[27], preRecorded?.marshaller())
    }

    companion object {
      /**
       * Each entry's position must match the index used for it in marshaller(), and its nullable
       * flag must match the Kotlin type. For example, RESPONSE_FIELDS[6] is maxSeats, declared
       * nullable to match Int?, while [7] totalAttendees is not. Inserting a field shifts every
       * later index, so both sides must change together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, Core_CustomScalarType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
          ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
          ResponseField.forBoolean("hideAttendees", "hideAttendees", null, false, null),
          ResponseField.forInt("maxSeats", "maxSeats", null, true, null),
          ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null),
          ResponseField.forCustomType("beginsAt", "beginsAt", null, false, Core_CustomScalarType.DATETIME,
          null), ResponseField.forCustomType("endsAt", "endsAt", null, false, Core_CustomScalarType.DATETIME,
          null), ResponseField.forString("placeName", "placeName", null, true, null),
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
          ResponseField.forEnum("format", "format", null, false, null), ResponseField.forObject("roundtable",
          "roundtable", null, true, null), ResponseField.forObject("liveStream", "liveStream",
          null, true, null), ResponseField.forObject("onDemand", "onDemand", null, true, null),
          ResponseField.forObject("preRecorded", "preRecorded", null, true, null))
    }
  }
}
