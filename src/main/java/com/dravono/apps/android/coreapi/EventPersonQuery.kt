/*
 * Defines a GraphQL query that fetches one event person's full profile by id and maps the JSON
 * reply into nested, immutable Kotlin data classes. EventPersonQuery holds the id and exposes it
 * as the only request variable. composeRequestBody builds the request from that variable and
 * QUERY_DOCUMENT. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to run Data.invoke, then Profile.invoke, then each nested invoke. Each model
 * class keeps a private RESPONSE_FIELDS array that its invoke and its marshaller both index, so
 * reading and writing locate fields by the same positions. Classes built on shared GraphQL
 * fragments read their own __typename and then pass the same reader to a Fragments holder, which
 * builds the fragment model from the same JSON object.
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
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.FieldDefinition
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.Request
import com.dravono.apps.android.coreapi.fragment.RequestInterface
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the only primary-constructor property, so equals, hashCode and toString depend on it
 * alone; EventPersonQuery("a") equals any other EventPersonQuery("a"). The variables object below
 * is declared in the body and is ignored by those generated methods.
 */
data class EventPersonQuery(
  val id: String
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  /**
   * Marks the backing field as transient for Java serialization, so the anonymous Variables object
   * is not serialized with the query. Only the id travels, and the id is all the variables ever
   * read.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call from the current id. For EventPersonQuery("e1") it returns a
    // one-entry map of "id" to "e1", which fills the $id variable that the document declares as
    // ID!.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes the same id under the name "id" as a plain string, so the serialized request
    // variables carry the value that valueMap reports.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@EventPersonQuery.id)
    }
  }

  /**
   * Returns the companion constant unchanged; nothing in this class computes it or checks it
   * against the document.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text that the companion minified once when it was initialized, so repeated calls
   * do no further string work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Shares the single companion OperationName object, whose name() is the fixed string
   * "EventPersonQuery".
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Uses fixed flags with the caller's adapters: false for optimizeForCdn and true for
   * withQueryDocument, so the body always carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the adapter overload, but scalars are encoded with ScalarTypeAdapters.DEFAULT; the
   * flags are still false and true.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes all three arguments straight to the composer. This is the only overload that can omit
   * the document or turn on CDN optimization.
   */
  override fun composeRequestBody(optimizeForCdn: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this, optimizeForCdn, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns its argument untouched, because the query uses Data as both the raw data type and the
   * wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same Variables instance every time, and that instance reads the id only when
   * valueMap or marshaller is called.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Parses with default scalar adapters by delegating to the ByteString overload that takes
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Parses with default scalar adapters by delegating to the BufferedSource overload that takes
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so ByteString
   * input reaches the same parsing path as streamed input.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Every parse overload ends here. The parser reads the source and asks this operation for
   * responseFieldMapper to build Data, and IOExceptions from reading propagate to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Supplies the root mapper that the parser calls; each reader it receives goes to Data.invoke,
   * which drives all the nested invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data(reader) }

  /**
   * Root of the parsed reply. profile is non-null, so a Data instance only exists when the server
   * returned the person object.
   */
  data class Data(
    val profile: Profile
  ) : Operation.Data {
    /**
     * Serializes the root by writing profile as an object under the single response field;
     * Profile's marshaller then writes its 26 entries inside it.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller() { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], profile.marshaller())
      }
    }

    companion object {
      /**
       * Maps the response key "profile" to the server field Core_eventPersonDetails. Its argument
       * map tells the library to fill the id argument from the variable named "id" at request
       * time, matching the alias in QUERY_DOCUMENT.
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

      /**
       * Reads the profile object through Profile.invoke. The trailing !! throws a
       * NullPointerException when profile is null or absent, so such a reply fails to parse
       * instead of producing Data without a person.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val profile = readObject<Profile>(RESPONSE_FIELDS[0]) { reader -> Profile(reader) }!!
        Data(
          profile = profile
        )
      }

      /**
       * Returns the same kind of mapper as responseFieldMapper, for callers that need to map a
       * Data object outside a full parse.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
    }
  }

  /**
   * Nullable properties line up with the entries marked optional (true) in RESPONSE_FIELDS, and
   * non-null ones with the required entries. pastMeetings is the only list allowed to be null as a
   * whole.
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
    /**
     * Writes all 26 entries in index order, 0 through 25, each value paired with the
     * RESPONSE_FIELDS entry at the same position. Nullable objects pass a null marshaller through
     * the ?. calls.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField, and entries 1 and 2 were
        // created with forCustomType, which yields that subtype. Casting any other index would
        // throw ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, userId)
        writer.writeString(RESPONSE_FIELDS[3], firstName)
        writer.writeString(RESPONSE_FIELDS[4], lastName)
        writer.writeString(RESPONSE_FIELDS[5], photoUrl)
        writer.writeString(RESPONSE_FIELDS[6], jobTitle)
        writer.writeString(RESPONSE_FIELDS[7], secondJobTitle)
        writer.writeString(RESPONSE_FIELDS[8], organization)
        writer.writeString(RESPONSE_FIELDS[9], email)
        // When userInfo is null, writeObject receives a null marshaller and nothing nested is
        // written for this field.
        writer.writeObject(RESPONSE_FIELDS[10], userInfo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[11], event.marshaller())
        writer.writeString(RESPONSE_FIELDS[12], biography)
        // tags holds plain strings, so each item is written with writeString; it does not use the
        // Tag class, which only ConnectionInfo.tags uses.
        writer.writeList(RESPONSE_FIELDS[13], tags) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeString(item) } }
        writer.writeString(RESPONSE_FIELDS[14], websiteUrl)
        writer.writeObject(RESPONSE_FIELDS[15], address?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[16], mobilePhone?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[17], landlinePhone?.marshaller())
        // Each list item writes itself through its own marshaller, which emits its __typename
        // followed by its fragment's fields.
        writer.writeList(RESPONSE_FIELDS[18], socialNetworks) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[19], memberOnBravano) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[20], connectionInfo?.marshaller())
        writer.writeList(RESPONSE_FIELDS[21], attendeeOnPlannings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[22], speakerOnPlannings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        // pastMeetings may be null; values?.forEach then skips the block, so no item is written.
        writer.writeList(RESPONSE_FIELDS[23], pastMeetings) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[24], fields) { values, listItemWriter -> values?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[25], type?.marshaller())
      }
    }

    companion object {
      /**
       * Positions in this array are the contract shared by invoke and marshaller, for example
       * index 11 is event and index 25 is type. Inserting an entry shifts every later index in
       * both functions. The fourth argument is the optional flag.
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

      /**
       * Reads every entry in index order. Each required entry ends in !!, so a null or missing
       * value throws NullPointerException; a reply with "firstName": null, for example, fails at
       * the firstName read.
       */
      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The ID custom scalar is read as a String through the scalar adapters given to parse. The
        // cast to CustomTypeField holds because entry 1 was built with forCustomType.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // userId uses the same custom type but is optional, so no !! follows and a missing value
        // stays null.
        val userId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val firstName = readString(RESPONSE_FIELDS[3])!!
        val lastName = readString(RESPONSE_FIELDS[4])!!
        val photoUrl = readString(RESPONSE_FIELDS[5])
        val jobTitle = readString(RESPONSE_FIELDS[6])
        val secondJobTitle = readString(RESPONSE_FIELDS[7])
        val organization = readString(RESPONSE_FIELDS[8])
        val email = readString(RESPONSE_FIELDS[9])
        // userInfo is optional, so a null object yields null without calling UserInfo.invoke.
        val userInfo = readObject<UserInfo>(RESPONSE_FIELDS[10]) { reader -> UserInfo(reader) }
        // event is required; the nested reader goes to Event.invoke, which reads __typename and
        // then the EventBasicInfo fragment.
        val event = readObject<Event>(RESPONSE_FIELDS[11]) { reader -> Event(reader) }!!
        val biography = readString(RESPONSE_FIELDS[12])
        // Both the list and its items must be present. The !! rejects a null list, and map { it!!
        // } rejects null items, so ["a", null] throws while [] gives an empty list.
        val tags = readList<String>(RESPONSE_FIELDS[13]) { reader -> reader.readString() }!!.map { it!! }
        val websiteUrl = readString(RESPONSE_FIELDS[14])
        val address = readObject<Address>(RESPONSE_FIELDS[15]) { reader -> Address(reader) }
        val mobilePhone = readObject<MobilePhone>(RESPONSE_FIELDS[16]) { reader -> MobilePhone(reader) }
        val landlinePhone = readObject<LandlinePhone>(RESPONSE_FIELDS[17]) { reader -> LandlinePhone(reader) }
        // Each list element is read as an object through a per-item reader, and the null checks
        // after the block apply to the list and then to each item.
        val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[18]) { reader ->
          reader.readObject<SocialNetwork> { reader -> SocialNetwork(reader) }
        }!!.map { it!! }
        val memberOnBravano = readList<MemberOnExhibitor>(RESPONSE_FIELDS[19]) { reader ->
          reader.readObject<MemberOnExhibitor> { reader -> MemberOnExhibitor(reader) }
        }!!.map { it!! }
        // connectionInfo is optional; when present, every required field inside it is still
        // enforced by ConnectionInfo.invoke.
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
        // fields follows the same rule as the other required lists: the list must be present and
        // every item non-null.
        val fields = readList<Field>(RESPONSE_FIELDS[24]) { reader ->
          reader.readObject<Field> { reader -> Field(reader) }
        }!!.map { it!! }
        // type is optional; when present, both of its strings are required by Type.invoke.
        val type = readObject<Type>(RESPONSE_FIELDS[25]) { reader -> Type(reader) }
        // Named arguments bind each value read above to the constructor parameter of the same
        // name, so the order of the reads does not have to match the order of the parameters.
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

      /**
       * Wraps invoke so that other code can map a reader positioned on a profile object straight
       * to Profile.
       */
      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper.invoke { reader -> Profile(reader) }
    }
  }

  /**
   * The default __typename only applies when code builds a Type directly; invoke always passes the
   * value read from the reply.
   */
  data class Type(
      val __typename: String = "Core_EventPersonType",
      val value: String
  ) {
    /**
     * Writes the two strings at indexes 0 and 1, the same positions invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
      }
    }
    companion object {
      /**
       * Both entries are non-optional strings, so a reply without value fails in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename","__typename", null,false, null), ResponseField.forString("value","value", null,false, null))

      /**
       * Reads both strings with !!, so a null __typename or value throws NullPointerException
       * instead of building a partial Type.
       */
      operator fun invoke(reader: ResponseReader): Type = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        Type(__typename = __typename, value = value)
      }

      /**
       * The suppression is needed because Mapper starts with a capital letter, which breaks the
       * normal function naming rule.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Type> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Combines two fields selected directly in the query, company and pendingRequests, with the
   * fields of the shared UserInfo fragment, which are all read from the same JSON object into
   * fragments.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val company: Company?,
    val pendingRequests: List<PendingRequest>,
    val fragments: Fragments
  ) {
    companion object {
      /**
       * invoke and marshaller use indexes 0 to 2 only. Index 1 is an optional object and index 2
       * is a required list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("company", "company", null, true,
          null), ResponseField.forList("pendingRequests", "pendingRequests", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Wraps invoke so that a bare reader positioned on a userInfo object can be mapped directly.
       */
      fun Mapper(): ResponseFieldMapper<UserInfo> {
        return ResponseFieldMapper.invoke { reader -> UserInfo.invoke(reader) }
      }

      /**
       * Reads this object's own fields first, then builds the fragment from the same reader. The
       * fragment data therefore comes from the same JSON object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): UserInfo {
        val __typename = reader.readString(UserInfo.RESPONSE_FIELDS[0])!!
        val company = reader.readObject<Company>(UserInfo.RESPONSE_FIELDS[1]) {
          Company.invoke(it) }
        // The list must be present and each pending request non-null; an empty list is accepted
        // and gives an empty pendingRequests.
        val pendingRequests = reader.readList<PendingRequest>(UserInfo.RESPONSE_FIELDS[2]) {
          listItemReader -> listItemReader.readObject<PendingRequest> { reader2 ->
            PendingRequest.invoke(reader2) } }!!.map {
          it!!
        }
        // The same reader is passed on, so the UserInfo fragment sees the fields listed in the
        // fragment definition at this level of the reply.
        val fragments = Fragments.invoke(reader)
        return UserInfo(
          __typename = __typename,
          company = company,
          pendingRequests = pendingRequests,
          fragments = fragments
        )
      }
    }

    /**
     * Writes __typename, company and the request list, then lets the fragment add its fields to
     * the same writer.
     */
    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(UserInfo.RESPONSE_FIELDS[0], __typename)
      writer.writeObject(UserInfo.RESPONSE_FIELDS[1], company?.marshaller())
      writer.writeList(
          field = UserInfo.RESPONSE_FIELDS[2],
          values = pendingRequests,
          block = { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
      )
      // The fragment's marshaller is called with this writer instead of going through writeObject,
      // so its fields appear beside the ones above, not in a nested object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * The fully qualified type is required because the enclosing class is also named UserInfo and
     * would otherwise shadow the fragment class.
     */
    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      companion object {
        /**
         * The single forFragment entry is the key handed to readFragment; it carries no selection
         * of its own.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Wraps invoke to read only the fragment part of an object.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        /**
         * The callback builds the fragment model from its reader. The trailing !! makes a missing
         * fragment a NullPointerException, so UserInfo never holds a null fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val userInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(
              Fragments.RESPONSE_FIELDS[0]) { reader2 ->
            com.dravono.apps.android.coreapi.fragment.UserInfo.invoke(reader2) }!!
          return Fragments(
            userInfo = userInfo
          )
        }
      }

      /**
       * writeFragment hands the fragment's marshaller to the writer, which writes the fragment
       * fields at the current object level.
       */
      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(userInfo.marshaller())
      }
    }
  }

  /**
   * Same layout as UserInfo with no direct fields: __typename plus the Company fragment, whose
   * class must be fully qualified because this class is also named Company.
   */
  data class Company(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    companion object {
      /**
       * Only index 0 is read or written; the fragment supplies every other field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      /**
       * Wraps invoke for mapping a company object on its own.
       */
      fun Mapper(): ResponseFieldMapper<Company> {
        return ResponseFieldMapper.invoke { reader -> Company.invoke(reader) }
      }

      /**
       * Reads __typename with !!, then passes the same reader to Fragments.invoke for the
       * fragment's fields.
       */
      operator fun invoke(reader: ResponseReader): Company {
        val __typename = reader.readString(Company.RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Company(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Writes __typename first, then lets the fragment marshaller write into the same writer so
     * that all fields stay at one level.
     */
    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(Company.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment model. The qualified name avoids a clash with the enclosing Company
     * class.
     */
    data class Fragments(
      val company: com.dravono.apps.android.coreapi.fragment.Company
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        /**
         * A null result from readFragment throws through !!, so every Company holds a fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val company =
              reader.readFragment<com.dravono.apps.android.coreapi.fragment.Company>(
                  Fragments.RESPONSE_FIELDS[0]) { reader2 ->
                com.dravono.apps.android.coreapi.fragment.Company.invoke(reader2) }!!
          return Fragments(
            company = company
          )
        }
      }

      /**
       * Delegates all output to the fragment's marshaller through writeFragment.
       */
      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(company.marshaller())
      }
    }
  }

  /**
   * Wraps the Request fragment, whose document selects different fields depending on the concrete
   * request type. The import of Request causes no clash here, so the type needs no qualification.
   */
  data class PendingRequest(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    companion object {
      /**
       * Only index 0 is used; the Request fragment reads its own fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      /**
       * Wraps invoke for mapping a single pending request.
       */
      fun Mapper(): ResponseFieldMapper<PendingRequest> {
        return ResponseFieldMapper.invoke { reader -> PendingRequest.invoke(reader) }
      }

      /**
       * Requires __typename, then reads the Request fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): PendingRequest {
        val __typename = reader.readString(PendingRequest.RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PendingRequest(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Writes __typename, then the fragment's fields at the same level.
     */
    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(PendingRequest.RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the parsed Request fragment for one pending request.
     */
    data class Fragments(
      val request: Request
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
        }

        /**
         * The Request is built inside the callback; a null result throws NullPointerException
         * because of the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val request =
              reader.readFragment<Request>(Fragments.RESPONSE_FIELDS[0]) { reader2 -> Request.invoke(reader2) }!!
          return Fragments(
            request = request
          )
        }
      }

      /**
       * Emits the Request fragment through writeFragment.
       */
      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(request.marshaller())
      }
    }
  }

    /**
     * Wraps the EventBasicInfo fragment for the profile's required event; only direct construction
     * uses the default __typename.
     */
    data class Event (
      /**
       * The name of the current Object type at runtime.
       */
      val __typename: String = "Core_Event",
      val fragments: Fragments
    ) {


    /**
     * Writes __typename from index 0 of the companion array, then merges the fragment's fields
     * into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
        this@Event.fragments.marshaller().marshal(writer)
      }
    }


    /**
     * Holds the EventBasicInfo model. The type needs no qualification because no nested class in
     * this query shares its name.
     */
    data class Fragments (
      val eventBasicInfo: EventBasicInfo
    ) {



      /**
       * writeFragment lets EventBasicInfo write its own selection at this level.
       */
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
          }
      }

      companion object {
        /**
         * The single entry at index 0 is the key passed to reader.readFragment when the fragment is read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Maps the reader data into the current object
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader ->
            invoke(reader)
          }
        }

        /**
         * Reads the fragment through index 0 and fails with NullPointerException when readFragment
         * yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { value -> EventBasicInfo.invoke(value) }!!
          )
        }
      }
    }

    /**
     * Index 0 is the only entry that invoke and marshaller use.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      /**
       * Reads __typename before building the fragment; both use the same reader and the same JSON
       * object.
       */
      operator fun invoke(reader: ResponseReader): Event {
        return Event(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!
            ,
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

    /**
     * Wraps the Address fragment for the optional address field; the fragment type is qualified
     * because this class is also named Address.
     */
    data class Address (
      /**
       * The name of the current Object type at runtime.
       */
      val __typename: String = "Core_Address",
      val fragments: Fragments
    ) {


    /**
     * Writes __typename, then lets the Address fragment write its fields beside it.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
        this@Address.fragments.marshaller().marshal(writer)
      }
    }


    /**
     * Holds the fragment model, which the Address fragment class defines and builds.
     */
    data class Fragments (
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {



      /**
       * Delegates output to the fragment's marshaller through writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.address.marshaller())
          }
      }

      companion object {
        /**
         * A single fragment key, as in the other Fragments holders.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Maps the reader data into the current object
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader ->
            invoke(reader)
          }
        }

        /**
         * The fragment is required inside an address object, so null throws NullPointerException
         * through the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              address = reader.readFragment(RESPONSE_FIELDS[0]) { value ->
                com.dravono.apps.android.coreapi.fragment.Address.invoke(value)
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

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<Address> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      /**
       * Requires __typename, then reads the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Address {
        return Address(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!
            ,
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

    /**
     * Uses plain fields and no fragment. formattedNumber is optional, so a phone object can exist
     * with a null number.
     */
    data class MobilePhone (
      /**
       * The name of the current Object type at runtime.
       */
      val __typename: String = "Core_PhoneNumber",
      /**
       * Phone number formatted in a more readable way
       */
      val formattedNumber: String?
    ) {


    /**
     * Writes both fields, and a null formattedNumber is passed straight to writeString.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@MobilePhone.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@MobilePhone.formattedNumber)
      }
    }



    companion object {
      /**
       * Index 1 is marked optional (true), which matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<MobilePhone> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      /**
       * Only __typename uses !!; formattedNumber is read without it, so a missing number becomes
       * null.
       */
      operator fun invoke(reader: ResponseReader): MobilePhone {
        return MobilePhone(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!
            ,
            formattedNumber = reader.readString(RESPONSE_FIELDS[1])
        )
      }
    }
  }

    /**
     * Same layout as MobilePhone and also typed Core_PhoneNumber, but kept as its own class for
     * the landlinePhone field.
     */
    data class LandlinePhone (
      /**
       * The name of the current Object type at runtime.
       */
      val __typename: String = "Core_PhoneNumber",
      /**
       * Phone number formatted in a more readable way
       */
      val formattedNumber: String?
    ) {


    /**
     * Writes the same two fields in the same order as MobilePhone's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@LandlinePhone.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@LandlinePhone.formattedNumber)
      }
    }



    companion object {
      /**
       * Mirrors MobilePhone's array: a required __typename and an optional formattedNumber.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      /**
       * Maps the reader data into the current object
       */
      fun Mapper(): ResponseFieldMapper<LandlinePhone> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }

      /**
       * Reads formattedNumber without !!, so only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): LandlinePhone {
        return LandlinePhone(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!
            ,
            formattedNumber = reader.readString(RESPONSE_FIELDS[1])
        )
      }
    }
  }

  /**
   * Wraps the SocialNetwork fragment for each item of the profile's socialNetworks list.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * SocialNetwork(it) takes a ResponseReader, so it resolves to the companion's invoke
       * operator rather than to the constructor.
       */
      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper.invoke {
        SocialNetwork(it)
      }

      /**
       * Requires __typename, then reads the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): SocialNetwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Fragments(reader) also resolves to the Fragments companion's invoke, because the
        // constructor expects a fragment model and not a reader.
        val fragments = Fragments(reader)

        return SocialNetwork(
          __typename,
          fragments
        )
      }
    }

    /**
     * An object expression implementing ResponseFieldMarshaller, with the same effect as the
     * lambda form used elsewhere.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
          // The fragment writes into this writer directly, so its fields sit at the same level as
          // __typename.
          this@SocialNetwork.fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * The qualified type avoids a clash with the enclosing SocialNetwork class.
     */
    data class Fragments(val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        /**
         * The callback calls the fragment class's invoke operator; a null fragment throws
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val socialNetwork = reader.readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(
              RESPONSE_FIELDS[0]) { fragmentReader ->
            com.dravono.apps.android.coreapi.fragment.SocialNetwork(fragmentReader)
          }!!
          return Fragments(socialNetwork)
        }
      }

      /**
       * Writes only the fragment, because the outer marshaller has already written __typename.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.socialNetwork.marshaller())
          }
        }
      }
    }
  }

  /**
   * Wraps the BasicExhibitorInfo fragment; Profile uses it for the list stored at RESPONSE_FIELDS
   * index 19.
   */
  data class MemberOnExhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<MemberOnExhibitor> = ResponseFieldMapper.invoke {
        MemberOnExhibitor(it)
      }

      /**
       * Requires __typename, then reads the exhibitor fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): MemberOnExhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Fragments(reader)

        return MemberOnExhibitor(
          __typename,
          fragments
        )
      }
    }

    /**
     * Writes __typename, then merges the fragment's fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@MemberOnExhibitor.__typename)
          this@MemberOnExhibitor.fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Holds the BasicExhibitorInfo model; the import is used directly because no nested class
     * shares that name.
     */
    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        /**
         * A null result from readFragment throws NullPointerException, so each list item carries
         * its exhibitor data.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            BasicExhibitorInfo(fragmentReader)
          }!!
          return Fragments(basicExhibitorInfo)
        }
      }

      /**
       * Emits the exhibitor fragment through writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
          }
        }
      }
    }
  }

  /**
   * Used only for the items of ConnectionInfo.tags; both fields are required strings.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper.invoke {
        Tag(it)
      }

      /**
       * Reads both strings with !!, so a tag object without a value fails the parse.
       */
      operator fun invoke(reader: ResponseReader): Tag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val value = reader.readString(RESPONSE_FIELDS[1])!!

        return Tag(
          __typename,
          value
        )
      }
    }

    /**
     * Writes __typename and value in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@Tag.value)
        }
      }
    }
  }

  /**
   * Event data attached to a connection, read from direct fields rather than from the
   * EventBasicInfo fragment.
   */
  data class ConnectedAtEvent(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String
  ) {
    companion object {
      /**
       * The id entry maps the response key "id" to the server field "_id", matching the alias id:
       * _id in the document, so the reply is read under "id".
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectedAtEvent> = ResponseFieldMapper.invoke {
        ConnectedAtEvent(it)
      }

      /**
       * All three fields are required; the ID is read as a String through the custom scalar
       * adapters.
       */
      operator fun invoke(reader: ResponseReader): ConnectedAtEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        val title = reader.readString(RESPONSE_FIELDS[2])!!

        return ConnectedAtEvent(
          __typename,
          id,
          title
        )
      }
    }

    /**
     * Writes id with writeCustom, through the same CustomTypeField cast used when reading.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@ConnectedAtEvent.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ConnectedAtEvent.id)
          writer.writeString(RESPONSE_FIELDS[2], this@ConnectedAtEvent.title)
        }
      }
    }
  }

  /**
   * Wraps ProgramBasicInfo for each planning the person attends. The class has the same structure
   * as SpeakerOnPlanning but is kept separate.
   */
  data class AttendeeOnPlanning(
      val __typename: String = "Core_Planning",
      val fragments: Fragments
  ) {
      /**
       * Holds the ProgramBasicInfo model read from the planning object's own fields.
       */
      data class Fragments(
          val programBasicInfo: ProgramBasicInfo
      ) {
          /**
           * Emits the fragment's fields through writeFragment.
           */
          fun marshaller(): ResponseFieldMarshaller {
              return object: ResponseFieldMarshaller {
                  override fun marshal(writer: ResponseWriter) {
                      writer.writeFragment(programBasicInfo.marshaller())
                  }
              }
          }

          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", null)
              )

              /**
               * The lambda parameter named reader shadows the outer reader; the fragment is built
               * from the reader that readFragment supplies, and a null result throws.
               */
              operator fun invoke(reader: ResponseReader): Fragments {
                  return Fragments(
                      programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                          ProgramBasicInfo(
                              reader
                          )
                      }!!
                  )
              }

              /**
               * Uses the SAM-constructor form of ResponseFieldMapper; Fragments(reader) resolves
               * to the companion invoke.
               */
              fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                  Fragments(reader)
              }
          }
      }

      /**
       * Writes __typename, then the fragment's fields into the same writer.
       */
      fun marshaller(): ResponseFieldMarshaller {
          return object: ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
                  fragments.marshaller().marshal(writer)
              }
          }
      }

      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

          /**
           * Requires __typename, then reads the fragment from the same reader.
           */
          operator fun invoke(reader: ResponseReader): AttendeeOnPlanning {
              return AttendeeOnPlanning(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  fragments = Fragments(reader)
              )
          }

          /**
           * Maps a reader to AttendeeOnPlanning through the companion invoke.
           */
          fun Mapper(): ResponseFieldMapper<AttendeeOnPlanning> = ResponseFieldMapper { reader ->
              AttendeeOnPlanning(reader)
          }
      }
  }

  /**
   * Four values are required (vcardUrl, connectedAt, isScanned, note), while rating and
   * connectedAtEvent may be null. tags must be a list of non-null Tag objects.
   */
  data class ConnectionInfo(
      val __typename: String = "Core_ConnectionInfo",
      val vcardUrl: String,
      val connectedAt: String,
      val isScanned: Boolean,
      val note: String,
      val rating: Double?,
      val tags: List<Tag>,
      val connectedAtEvent: ConnectedAtEvent?
  ) {
      /**
       * Writes the eight entries in array order, index 0 to 7.
       */
      fun marshaller(): ResponseFieldMarshaller {
          return object: ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
                  writer.writeString(RESPONSE_FIELDS[1], vcardUrl)
                  // connectedAt is a CORE_DATETIME custom scalar, but this model stores it as a
                  // String and writes it through writeCustom with the cast.
                  writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, connectedAt)
                  writer.writeBoolean(RESPONSE_FIELDS[3], isScanned)
                  writer.writeString(RESPONSE_FIELDS[4], note)
                  // rating is nullable, so writeDouble may receive null.
                  writer.writeDouble(RESPONSE_FIELDS[5], rating)
                  // Each Tag writes itself as an object with __typename and value.
                  writer.writeList(
                      RESPONSE_FIELDS[6],
                      tags
                  ) { value, listItemWriter ->
                      value?.forEach { item ->
                          listItemWriter.writeObject(item.marshaller())
                      }
                  }
                  // A null connectedAtEvent passes a null marshaller to writeObject.
                  writer.writeObject(RESPONSE_FIELDS[7], connectedAtEvent?.marshaller())
              }
          }
      }

      companion object {
          /**
           * The flags in the fourth position record which entries are optional: only rating and
           * connectedAtEvent are true.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("vcardUrl", "vcardUrl", null, false, null),
              ResponseField.forCustomType("connectedAt", "connectedAt", null,false, CustomType.CORE_DATETIME, null),
              ResponseField.forBoolean("isScanned", "isScanned", null, false, null),
              ResponseField.forString("note", "note", null, false, null),
              ResponseField.forDouble("rating", "rating", null, true, null),
              ResponseField.forList("tags", "tags", null, false, null),
              ResponseField.forObject("connectedAtEvent", "connectedAtEvent", null, true, null)
          )

          /**
           * Named arguments read each field in place. A null or missing isScanned, for example,
           * throws NullPointerException at its !! and stops the whole profile parse.
           */
          operator fun invoke(reader: ResponseReader): ConnectionInfo {
              return ConnectionInfo(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  vcardUrl = reader.readString(RESPONSE_FIELDS[1])!!,
                  connectedAt = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                  isScanned = reader.readBoolean(RESPONSE_FIELDS[3])!!,
                  note = reader.readString(RESPONSE_FIELDS[4])!!,
                  rating = reader.readDouble(RESPONSE_FIELDS[5]),
                  tags = reader.readList(
                      RESPONSE_FIELDS[6]
                  ) { reader ->
                      reader.readObject<Tag> { reader ->
                          Tag(reader)
                      }
                  }!!.map { it!! },
                  connectedAtEvent = reader.readObject(RESPONSE_FIELDS[7]) { reader ->
                      ConnectedAtEvent(reader)
                  }
              )
          }

          /**
           * Maps a reader to ConnectionInfo through the companion invoke.
           */
          fun Mapper(): ResponseFieldMapper<ConnectionInfo> = ResponseFieldMapper { reader ->
              ConnectionInfo(reader)
          }
      }
  }

  /**
   * Wraps ProgramBasicInfo for each planning where the person speaks, with the same layout as
   * AttendeeOnPlanning.
   */
  data class SpeakerOnPlanning(
      val __typename: String = "Core_Planning",
      val fragments: Fragments
  ) {
      /**
       * Writes __typename, then lets the fragment write into the same writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }

      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

          fun Mapper(): ResponseFieldMapper<SpeakerOnPlanning> = ResponseFieldMapper {
              invoke(it)
          }

          /**
           * Requires __typename, then reads the fragment from the same reader.
           */
          operator fun invoke(reader: ResponseReader): SpeakerOnPlanning {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val fragments = Fragments.invoke(reader)
              return SpeakerOnPlanning(__typename, fragments)
          }
      }

      /**
       * Holds the ProgramBasicInfo model for one speaker planning.
       */
      data class Fragments(
          val programBasicInfo: ProgramBasicInfo
      ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(programBasicInfo.marshaller())
          }

          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", null)
              )

              fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                  invoke(it)
              }

              /**
               * A null fragment throws NullPointerException through the !!, so each planning item
               * carries its program data.
               */
              operator fun invoke(reader: ResponseReader): Fragments {
                  val programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                      ProgramBasicInfo.invoke(reader)
                  }!!
                  return Fragments(programBasicInfo)
              }
          }
      }
  }

  /**
   * Wraps the Meeting fragment for each item of pastMeetings. The document fills that key from
   * meetings filtered by isPast and CONFIRMED status.
   */
  data class PastMeeting(
      val __typename: String = "Core_Meeting",
      val fragments: Fragments
  ) {
      /**
       * Writes __typename, then the Meeting fragment's fields at the same level.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }

      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

          fun Mapper(): ResponseFieldMapper<PastMeeting> = ResponseFieldMapper {
              invoke(it)
          }

          /**
           * Requires __typename, then reads the Meeting fragment from the same reader.
           */
          operator fun invoke(reader: ResponseReader): PastMeeting {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val fragments = Fragments.invoke(reader)
              return PastMeeting(__typename, fragments)
          }
      }

      /**
       * Holds the Meeting model built from the meeting object's fields.
       */
      data class Fragments(
          val meeting: Meeting
      ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(meeting.marshaller())
          }

          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", null)
              )

              fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                  invoke(it)
              }

              /**
               * The Meeting is built in the callback; a null result throws NullPointerException.
               */
              operator fun invoke(reader: ResponseReader): Fragments {
                  val meeting = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                      Meeting.invoke(reader)
                  }!!
                  return Fragments(meeting)
              }
          }
      }
  }

  /**
   * Wraps the FieldUnion fragment, whose document spreads several field fragments; which of them
   * yields data depends on the concrete type in each reply item.
   */
  data class Field(
      val __typename: String = "Core_FieldUnion",
      val fragments: Fragments
  ) {
      /**
       * Writes __typename, then merges the union fragment's fields into the same writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }

      companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

          fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper {
              invoke(it)
          }

          /**
           * Requires __typename, then reads the FieldUnion fragment from the same reader.
           */
          operator fun invoke(reader: ResponseReader): Field {
              val __typename = reader.readString(RESPONSE_FIELDS[0])!!
              val fragments = Fragments.invoke(reader)
              return Field(__typename, fragments)
          }
      }

      /**
       * Holds the FieldUnion model for one profile field.
       */
      data class Fragments(
          val fieldUnion: FieldUnion
      ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(fieldUnion.marshaller())
          }

          companion object {
              private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", null)
              )

              fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                  invoke(it)
              }

              /**
               * A null result from readFragment throws NullPointerException, so every field item
               * holds a FieldUnion.
               */
              operator fun invoke(reader: ResponseReader): Fragments {
                  val fieldUnion = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                      FieldUnion.invoke(reader)
                  }!!
                  return Fragments(fieldUnion)
              }
          }
      }
  }

  /**
   * Holds the values shared by every instance: the operation id, the document text and the name,
   * each created once when the companion is initialized.
   */
  companion object {
    /**
     * Returned by operationId() exactly as written; nothing in this class derives it from or
     * checks it against QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "8231927092ebbe4121a5590f7d7814f1a82b6f616ae47e604507fbdd6738df1a"

    /**
     * ${'$'} inserts a literal dollar sign into the raw string, so $id stays GraphQL variable
     * syntax instead of a Kotlin template. trimMargin removes everything up to each '|', and
     * minify then shortens the result. The fragments defined after the query are the ones that the
     * Fragments holders read.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
          |query EventPersonQuery(${'$'}id: ID!) {
          |  profile: Core_eventPersonDetails(id: ${'$'}id) {
          |    __typename
          |    id
          |    userId
          |    firstName
          |    lastName
          |    photoUrl
          |    jobTitle
          |    secondJobTitle
          |    organization
          |    email
          |    userInfo {
          |      __typename
          |      ...UserInfo
          |      company {
          |        __typename
          |        ...Company
          |      }
          |      pendingRequests {
          |        __typename
          |        ...Request
          |      }
          |    }
          |    event {
          |      __typename
          |      ...EventBasicInfo
          |    }
          |    biography
          |    tags
          |    websiteUrl
          |    address {
          |      __typename
          |      ...Address
          |    }
          |    mobilePhone {
          |      __typename
          |      formattedNumber
          |    }
          |    landlinePhone {
          |      __typename
          |      formattedNumber
          |    }
          |    socialNetworks {
          |      __typename
          |      ...SocialNetwork
          |    }
          |    memberOnBravano {
          |      __typename
          |      ...BasicExhibitorInfo
          |    }
          |    connectionInfo {
          |      __typename
          |      vcardUrl
          |      connectedAt
          |      isScanned
          |      note
          |      rating
          |      tags {
          |        __typename
          |        value
          |      }
          |      connectedAtEvent {
          |        __typename
          |        id: _id
          |        title
          |      }
          |    }
          |    attendeeOnPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    speakerOnPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    pastMeetings: meetings(isPast: true, status: [CONFIRMED]) {
          |      __typename
          |      ...Meeting
          |    }
          |    fields {
          |      __typename
          |      ... FieldUnion
          |    }
          |    type {
          |      __typename
          |      value
          |    }
          |  }
          |}
          |fragment UserInfo on Core_UserInfo {
          |  __typename
          |  hasReceivedRequest
          |  hasSentRequest
          |  isConnected
          |  isSelf
          |  isUser
          |  presenceStatus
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
          |fragment Address on Core_Address {
          |  __typename
          |  street
          |  city
          |  type
          |  zipCode
          |  state
          |  country
          |  place
          |}
          |fragment SocialNetwork on Core_SocialNetwork {
          |  __typename
          |  profile
          |  type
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
          |fragment ProgramBasicInfo on Core_Planning {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  isBookmarked
          |  htmlDescription
          |  categories {
          |    __typename
          |    value
          |    color
          |  }
          |  configuration {
          |    __typename
          |    maxSeats
          |  }
          |  attendees {
          |    __typename
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
          |  }
          |  placeName: place
          |  type
          |  speakerList {
          |    __typename
          |    ... on Core_PublicPersonInterface {
          |      firstName
          |      lastName
          |      organization
          |    }
          |  }
          |  evaluation {
          |    __typename
          |    grade
          |    comment
          |  }
          |  exhibitorList {
          |    __typename
          |    _id
          |    name
          |    logoUrl
          |    event {
          |      __typename
          |      id: _id
          |    }
          |  }
          |  event {
          |    __typename
          |    id: _id
          |    configuration {
          |      __typename
          |      allowPlanningChange
          |    }
          |  }
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  canBookmark
          |  bannerUrl
          |  aggregation {
          |    __typename
          |    ... Aggregation
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  liveStream {
          |    __typename
          |    isPublic
          |  }
          |  onDemand {
          |    __typename
          |    isPublic
          |  }
          |  preRecorded {
          |    __typename
          |    isPublic
          |  }
          |  format
          |}
          |fragment Aggregation on Core_Aggregation {
          |  __typename
          |  aggregationId
          |  size
          |  value {
          |    __typename
          |    ... on Core_AggregationDateValue {
          |      date
          |    }
          |    ... on Core_AggregationTextValue {
          |      text
          |    }
          |  }
          |}
          |fragment RoundtableComponent on Core_RoundtableComponent {
          |  __typename
          |  availableAt
          |  availableUntil
          |  canJoin
          |  audioOnly
          |  canModerate
          |  moderatedStage
          |  videoBackgroundImageUrl
          |}
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
          |}
          |fragment Meeting on Core_Meeting {
          |  __typename
          |  id
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  place {
          |    __typename
          |    ...MeetingPlace
          |  }
          |  status
          |  userRating
          |  event {
          |    __typename
          |    title
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  organizer {
          |    __typename
          |    id
          |  }
          |  participants {
          |    __typename
          |    ...MeetingParticipant
          |  }
          |}
          |fragment MeetingPlace on Core_MeetingPlace {
          |  __typename
          |  id
          |  name
          |  group
          |  capacity
          |  isVirtual
          |}
          |fragment MeetingParticipant on Core_MeetingParticipant {
          |  __typename
          |  id
          |  status
          |  exhibitor {
          |    __typename
          |    ...BasicExhibitorInfo
          |  }
          |  person {
          |    __typename
          |    ...BasicEventPersonInfo
          |  }
          |}
          |fragment BasicEventPersonInfo on Core_EventPerson {
          |  __typename
          |  id
          |  userId
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  event {
          |    __typename
          |    ...EventBasicInfo
          |  }
          |  photoUrl
          |  userInfo {
          |    __typename
          |    ...UserInfo
          |  }
          |  type {
          |    __typename
          |    value
          |  }
          |}
          |fragment FieldUnion on Core_FieldUnion {
          |  __typename
          |  ...FieldInterface
          |  ...NumberField
          |  ...DateField
          |  ...UrlField
          |  ...TextField
          |  ...LongTextField
          |  ...SelectField
          |  ...MultipleSelectField
          |  ...MultipleTextField
          |  ...MediaField
          |  ...TreeField
          |}
          |fragment FieldInterface on Core_FieldInterface {
          |  __typename
          |  id
          |  name
          |  isEditable
          |  section {
          |    __typename
          |    name
          |  }
          |}
          |fragment NumberField on Core_NumberField {
          |  __typename
          |  value {
          |    __typename
          |    number
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment DateField on Core_DateField {
          |  __typename
          |  id
          |  name
          |  value {
          |    __typename
          |    date
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment UrlField on Core_UrlField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TextField on Core_TextField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    placeholder
          |    maxCharacters
          |    ...FieldDefinition
          |  }
          |}
          |fragment LongTextField on Core_LongTextField {
          |  __typename
          |  value {
          |    __typename
          |    longText
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    placeholder
          |    maxCharacters
          |  }
          |}
          |fragment SelectField on Core_SelectField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        value
          |        language
          |      }
          |    }
          |  }
          |}
          |fragment MultipleSelectField on Core_MultipleSelectField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        language
          |        value
          |      }
          |    }
          |  }
          |}
          |fragment MultipleTextField on Core_MultipleTextField {
          |  __typename
          |  values {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxCharacters
          |    maxChoices
          |  }
          |}
          |fragment MediaField on Core_MediaField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TreeField on Core_TreeField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    path {
          |      __typename
          |      value
          |      text
          |    }
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |  }
          |}
          |fragment FieldDefinition on Core_FieldDefinitionInterface {
          |  __typename
          |  id
          |  name
          |  nameTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  placeholder
          |  placeholderTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  section {
          |    __typename
          |    description
          |    id
          |    name
          |  }
          |}
          |fragment Company on Core_Company {
          |  __typename
          |  id
          |  name
          |  description
          |  industry
          |  websiteUrl
          |  logoUrl
          |  size
          |  tags
          |  userStatus
          |}
          |fragment Request on Core_Request {
          |  __typename
          |  ... on Core_ConnectionRequestReceived {
          |    ...RequestInterface
          |  }
          |  ... on Core_ConnectionRequestSent {
          |    ...RequestInterface
          |  }
          |  ... on Core_MeetingRequestReceived {
          |    ...RequestInterface
          |    meeting {
          |      __typename
          |      ...Meeting
          |    }
          |  }
          |  ... on Core_MeetingRequestSent {
          |    ...RequestInterface
          |    meeting {
          |      __typename
          |      ...Meeting
          |    }
          |  }
          |}
          |fragment RequestInterface on Core_RequestInterface {
          |  __typename
          |  id
          |  user {
          |    __typename
          |    ...BasicUserInfo
          |  }
          |  eventPerson {
          |    __typename
          |    ...BasicEventPersonInfo
          |  }
          |  event {
          |    __typename
          |    ...EventBasicInfo
          |  }
          |  message
          |  sentAt(format: ISO8601)
          |  seen
          |  status
          |}
          |fragment BasicUserInfo on Core_PublicUserInterface {
          |  __typename
          |  id: _id
          |  ...BasicPersonInfo
          |}
          |fragment BasicPersonInfo on Core_PublicPersonInterface {
          |  __typename
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  photoUrl(size: ORIGINAL)
          |  photoThumbnail: photoUrl(size: SMALL)
          |  userStatus
          |  userInfo {
          |    __typename
          |    ...UserInfo
          |  }
          |}
        """.trimMargin())

    /**
     * A single object is shared by all instances and returned from name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared in QUERY_DOCUMENT, "query EventPersonQuery".
      override fun name(): String = "EventPersonQuery"
    }
  }
}
