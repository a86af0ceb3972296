package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Query with no custom variables object; the single id is held as a data class property, so two
 * queries with the same id compare equal.
 */
data class EventPersonQuery(val id: String) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  companion object {
    /**
     * The selection set must stay in step with the RESPONSE_FIELDS arrays and the nested classes;
     * a field added here but not there is received yet never read.
     */
    val QUERY_DOCUMENT: String = 
        "query EventPersonQuery(\$id: ID!) {\n" +
        "  profile: Core_eventPersonDetails(id: \$id) {\n" +
        "    __typename\n" +
        "    id\n" +
        "    userId\n" +
        "    firstName\n" +
        "    lastName\n" +
        "    photoUrl\n" +
        "    jobTitle\n" +
        "    secondJobTitle\n" +
        "    organization\n" +
        "    email\n" +
        "    userInfo {\n" +
        "      __typename\n" +
        "      edited\n" +
        "    }\n" +
        "    event {\n" +
        "      __typename\n" +
        "      forceHideEmails\n" +
        "      forceHidePhones\n" +
        "    }\n" +
        "    biography\n" +
        "    tags\n" +
        "    websiteUrl\n" +
        "    address {\n" +
        "      __typename\n" +
        "      city\n" +
        "    }\n" +
        "    mobilePhone {\n" +
        "      __typename\n" +
        "      number\n" +
        "    }\n" +
        "    landlinePhone {\n" +
        "      __typename\n" +
        "      number\n" +
        "    }\n" +
        "    socialNetworks {\n" +
        "      __typename\n" +
        "      type\n" +
        "      url\n" +
        "    }\n" +
        "    memberOnBravano {\n" +
        "      __typename\n" +
        "      categories\n" +
        "      position\n" +
        "      exhibitor {\n" +
        "        __typename\n" +
        "        name\n" +
        "        tags\n" +
        "        categories {\n" +
        "          __typename\n" +
        "          categoryId\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "    connectionInfo {\n" +
        "      __typename\n" +
        "      messageCount\n" +
        "    }\n" +
        "    attendeeOnPlannings {\n" +
        "      __typename\n" +
        "      planning {\n" +
        "        __typename\n" +
        "        id\n" +
        "      }\n" +
        "    }\n" +
        "    speakerOnPlannings {\n" +
        "      __typename\n" +
        "      planning {\n" +
        "        __typename\n" +
        "        id\n" +
        "      }\n" +
        "    }\n" +
        "    pastMeetings {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "    fields {\n" +
        "      __typename\n" +
        "      key\n" +
        "      value\n" +
        "      publicKey\n" +
        "    }\n" +
        "    type {\n" +
        "      __typename\n" +
        "    }\n" +
        "  }\n" +
        "}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "EventPersonQuery"
      }
    }
  }

  data class Data(
    val profile: Profile
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes only the profile field, under the same ResponseField used for reading, so the
      // marshalled form round-trips through invoke.
      return ResponseFieldMarshaller() { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], profile.marshaller())
      }
    }

    companion object {
      /**
       * responseName "profile" is the alias used in QUERY_DOCUMENT; the reader looks the value up
       * by this alias, while fieldName keeps the server-side name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "profile",
          fieldName = "Core_eventPersonDetails",
          arguments = mapOf(
            "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // profile is declared non-optional, so a null result from the server surfaces here as a
        // NullPointerException rather than as empty Data.
        val profile = readObject<Profile>(RESPONSE_FIELDS[0]) { reader -> Profile(reader) }!!
        Data(
          profile = profile
        )
      }

      /**
       * Mapper wraps invoke so the reading logic lives in one place.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
    }
  }

  /**
   * Nullability of each property mirrors the optional flag of its entry in RESPONSE_FIELDS;
   * tightening one without the other turns a missing value into a crash or a nullable that is
   * never null.
   */
  data class Profile(
    val __typename: String,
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
    val fields: List<Field>,
    val type: Type?
  ) {
    companion object {
      /**
       * Order here mirrors the selection set in QUERY_DOCUMENT and the index-based reads in
       * invoke; the boolean marks a field optional, and every non-optional one is force-unwrapped
       * when read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forString("photoUrl", "photoUrl", null, true, null),
        ResponseField.forString("jobTitle", "jobTitle", null, true, null),
        ResponseField.forString("secondJobTitle", "secondJobTitle", null, true, null),
        ResponseField.forString("organization", "organization", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forObject("userInfo", "userInfo", null, true, null),
        ResponseField.forObject("event", "event", null, false, null),
        ResponseField.forString("biography", "biography", null, true, null),
        ResponseField.forList("tags", "tags", null, false, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forObject("address", "address", null, true, null),
        ResponseField.forObject("mobilePhone", "mobilePhone", null, true, null),
        ResponseField.forObject("landlinePhone", "landlinePhone", null, true, null),
        ResponseField.forList("socialNetworks", "socialNetworks", null, false, null),
        ResponseField.forList("memberOnBravano", "memberOnBravano", null, false, null),
        ResponseField.forObject("connectionInfo", "connectionInfo", null, true, null),
        ResponseField.forList("attendeeOnPlannings", "attendeeOnPlannings", null, false, null),
        ResponseField.forList("speakerOnPlannings", "speakerOnPlannings", null, false, null),
        ResponseField.forList("pastMeetings", "pastMeetings", null, true, null),
        ResponseField.forList("fields", "fields", null, false, null),
        ResponseField.forObject("type", "type", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        // Reads are positional: each index must match the order of RESPONSE_FIELDS, so inserting
        // or reordering a field there shifts every later read.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The cast is needed because readCustomType accepts only a CustomTypeField; changing entry
        // 1 to another factory would make this cast throw.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val userId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val firstName = readString(RESPONSE_FIELDS[3])!!
        val lastName = readString(RESPONSE_FIELDS[4])!!
        val photoUrl = readString(RESPONSE_FIELDS[5])
        val jobTitle = readString(RESPONSE_FIELDS[6])
        val secondJobTitle = readString(RESPONSE_FIELDS[7])
        val organization = readString(RESPONSE_FIELDS[8])
        val email = readString(RESPONSE_FIELDS[9])
        val userInfo = readObject<UserInfo>(RESPONSE_FIELDS[10]) { reader -> UserInfo(reader) }
        // event is required because it carries the forceHideEmails and forceHidePhones flags; a
        // missing event aborts parsing with a NullPointerException.
        val event = readObject<Event>(RESPONSE_FIELDS[11]) { reader -> Event(reader) }!!
        val biography = readString(RESPONSE_FIELDS[12])
        // Both the list and each tag must be present; a null tag fails the whole profile read
        // instead of being dropped.
        val tags = readList<String>(RESPONSE_FIELDS[13]) { reader -> reader.readString() }!!.map { it!! }
        val websiteUrl = readString(RESPONSE_FIELDS[14])
        val address = readObject<Address>(RESPONSE_FIELDS[15]) { reader -> Address(reader) }
        val mobilePhone = readObject<MobilePhone>(RESPONSE_FIELDS[16]) { reader -> MobilePhone(reader) }
        val landlinePhone = readObject<LandlinePhone>(RESPONSE_FIELDS[17]) { reader -> LandlinePhone(reader) }
        // Lists marked non-optional are unwrapped twice: the list itself and then every element,
        // so an empty list is fine but a null or a null entry is not.
        val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject<SocialNetwork> { reader -> SocialNetwork(reader) }
        }!!.map { it!! }
        val memberOnBravano = readList<MemberOnExhibitor>(RESPONSE_FIELDS[19]) { reader ->
          reader.readObject<MemberOnExhibitor> { reader -> MemberOnExhibitor(reader) }
        }!!.map { it!! }
        val connectionInfo = readObject<ConnectionInfo>(RESPONSE_FIELDS[20]) { reader -> ConnectionInfo(reader) }
        val attendeeOnPlannings = readList<AttendeeOnPlanning>(RESPONSE_FIELDS[21]) { reader ->
          reader.readObject<AttendeeOnPlanning> { reader -> AttendeeOnPlanning(reader) }
        }!!.map { it!! }
        val speakerOnPlannings = readList<SpeakerOnPlanning>(RESPONSE_FIELDS[22]) { reader ->
          reader.readObject<SpeakerOnPlanning> { reader -> SpeakerOnPlanning(reader) }
        }!!.map { it!! }
        // The past meetings list itself may be absent, its items may not
        val pastMeetings = readList<PastMeeting>(RESPONSE_FIELDS[23]) { reader ->
          reader.readObject<PastMeeting> { reader -> PastMeeting(reader) }
        }?.map { it!! }
        val fields = readList<Field>(RESPONSE_FIELDS[24]) { reader ->
          reader.readObject<Field> { reader -> Field(reader) }
        }!!.map { it!! }
        // type selects only __typename, so this object tells the profile's concrete kind and
        // nothing more.
        val type = readObject<Type>(RESPONSE_FIELDS[25]) { reader -> Type(reader) }
        Profile(
          __typename = __typename,
          id = id,
          userId = userId,
          firstName = firstName,
          lastName = lastName,
          photoUrl = photoUrl,
          jobTitle = jobTitle,
          secondJobTitle = secondJobTitle,
          organization = organization,
          email = email,
          userInfo = userInfo,
          event = event,
          biography = biography,
          tags = tags,
          websiteUrl = websiteUrl,
          address = address,
          mobilePhone = mobilePhone,
          landlinePhone = landlinePhone,
          socialNetworks = socialNetworks,
          memberOnBravano = memberOnBravano,
          connectionInfo = connectionInfo,
          attendeeOnPlannings = attendeeOnPlannings,
          speakerOnPlannings = speakerOnPlannings,
          pastMeetings = pastMeetings,
          fields = fields,
          type = type
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper.invoke { reader -> Profile(reader) }
    }
  }
}
