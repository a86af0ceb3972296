package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The query takes the person id as its only input; Data is used both as the raw and the wrapped
 * result type.
 */
data class EventPersonQuery(val id: String) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {

  data class Type(
      val __typename: String = "Core_EventPersonType",
      val value: String
  ) {
    /**
     * Writes fields in the same order as RESPONSE_FIELDS so the output matches what invoke() reads
     * back.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
      }
    }
    companion object {
      /**
       * Index 0 is __typename and index 1 is value; invoke() and marshaller() both rely on this
       * order.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null,false, null), ResponseField.forString("value","value", null,false, null))

      operator fun invoke(reader: ResponseReader): Type = reader.run {
        // Both fields are declared non-nullable, so a null from the reader throws here rather than
        // producing a Type with missing data.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        Type(__typename = __typename, value = value)
      }

      /**
       * Named like a type so callers can write Type.Mapper(); each call wraps invoke() for reading
       * one Type.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Type> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Profile(
      val __typename: String = "Core_EventPerson",
      val id: String,
      val userId: String?,
      val firstName: String,
      val lastName: String,
      val photoUrl: String?,
      val jobTitle: String?,
      val secondJobTitle: String?,
      val organization: String?,
      val email: String?,
      val userInfo: UserInfo?,
      val event: Event,
      val biography: String?,
      val tags: List<String>,
      val websiteUrl: String?,
      val address: Address?,
      val mobilePhone: MobilePhone?,
      val landlinePhone: LandlinePhone?,
      val socialNetworks: List<SocialNetwork>,
      val memberOnBravano: List<MemberOnExhibitor>,
      val connectionInfo: ConnectionInfo?,
      val attendeeOnPlannings: List<AttendeeOnPlanning>,
      val speakerOnPlannings: List<SpeakerOnPlanning>,
      val pastMeetings: List<PastMeeting>?,
      val fields: List<Field?>,
      val type: Type?
  ) {
    /**
     * Each write pairs a property with the RESPONSE_FIELDS entry at the same index; nullable
     * nested objects write null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id and userId go through writeCustom because they are declared as CustomType.ID rather
        // than plain strings; the cast holds only while indexes 1 and 2 stay forCustomType
        // entries.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, userId)
        writer.writeString(RESPONSE_FIELDS[3], firstName)
        writer.writeString(RESPONSE_FIELDS[4], lastName)
        writer.writeString(RESPONSE_FIELDS[5], photoUrl)
        writer.writeString(RESPONSE_FIELDS[6], jobTitle)
        writer.writeString(RESPONSE_FIELDS[7], secondJobTitle)
        writer.writeString(RESPONSE_FIELDS[8], organization)
        writer.writeString(RESPONSE_FIELDS[9], email)
        writer.writeObject(RESPONSE_FIELDS[10], userInfo?.marshaller())
        // event is the only non-nullable nested object here, so it is marshalled without a null
        // check.
        writer.writeObject(RESPONSE_FIELDS[11], event.marshaller())
        writer.writeString(RESPONSE_FIELDS[12], biography)
        // Tags are written one string per item; an empty list writes an empty array.
        writer.writeList(RESPONSE_FIELDS[13], tags) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeString(item) } }
        writer.writeString(RESPONSE_FIELDS[14], websiteUrl)
        writer.writeObject(RESPONSE_FIELDS[15], address?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[16], mobilePhone?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[17], landlinePhone?.marshaller())
        writer.writeList(RESPONSE_FIELDS[18], socialNetworks) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[19], memberOnBravano) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[20], connectionInfo?.marshaller())
        writer.writeList(RESPONSE_FIELDS[21], attendeeOnPlannings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[22], speakerOnPlannings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        // pastMeetings is nullable as a whole; writeList receives null and the forEach is skipped.
        writer.writeList(RESPONSE_FIELDS[23], pastMeetings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        // Entries of fields may themselves be null, so each item is written as a possibly null
        // object.
        writer.writeList(RESPONSE_FIELDS[24], fields) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[25], type?.marshaller())
      }
    }
    companion object {
      /**
       * Field order in this array is positional: marshaller() and any reader index it by number,
       * so inserting or reordering an entry shifts every later index. pastMeetings is read from
       * the response key "meetings", filtered with isPast = true and status CONFIRMED, so it holds
       * only past confirmed meetings and may be null, unlike the other lists.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null,false, null), ResponseField.forCustomType("id","id", null,false, CustomType.ID, null), ResponseField.forCustomType("userId","userId", null,true, CustomType.ID, null), ResponseField.forString("firstName","firstName", null,false, null), ResponseField.forString("lastName","lastName", null,false, null), ResponseField.forString("photoUrl","photoUrl", null,true, null), ResponseField.forString("jobTitle","jobTitle", null,true, null), ResponseField.forString("secondJobTitle","secondJobTitle", null,true, null), ResponseField.forString("organization","organization", null,true, null), ResponseField.forString("email","email", null,true, null), ResponseField.forObject("userInfo","userInfo", null,true, null), ResponseField.forObject("event","event", null,false, null), ResponseField.forString("biography","biography", null,true, null), ResponseField.forList("tags","tags", null,false, null), ResponseField.forString("websiteUrl","websiteUrl", null,true, null), ResponseField.forObject("address","address", null,true, null), ResponseField.forObject("mobilePhone","mobilePhone", null,true, null), ResponseField.forObject("landlinePhone","landlinePhone", null,true, null), ResponseField.forList("socialNetworks","socialNetworks", null,false, null), ResponseField.forList("memberOnBravano","memberOnBravano", null,false, null), ResponseField.forObject("connectionInfo","connectionInfo", null,true, null), ResponseField.forList("attendeeOnPlannings","attendeeOnPlannings", null,false, null), ResponseField.forList("speakerOnPlannings","speakerOnPlannings", null,false, null), ResponseField.forList("pastMeetings","meetings", mapOf("isPast" to "true",
        "status" to listOf("CONFIRMED")),true, null), ResponseField.forList("fields","fields", null,false, null), ResponseField.forObject("type","type", null,true, null))
    }
  }

}
