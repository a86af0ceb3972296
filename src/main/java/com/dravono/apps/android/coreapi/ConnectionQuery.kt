/*
 * Defines a GraphQL query that fetches one connection by its id and turns the JSON reply into
 * typed Kotlin objects. A ConnectionQuery instance supplies the query text, the name, the id and
 * its single connectionId variable, and OperationRequestBodyComposer builds the request body from
 * them. On the reply side, parse puts the bytes in a buffer and hands them, with this operation,
 * to SimpleOperationResponseParser, which calls responseFieldMapper. From there Data, Connection,
 * the two AsCore_ types and their Fragments each read their own fields in turn, ending in the
 * imported ConnectionContact or ConnectionUser readers. Each nested type also has a marshaller
 * that writes the same fields back out in the same order as its reader.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and toString of this data class cover only connectionId, so two queries for
 * the same id compare equal even though each holds its own variables object.
 */
data class ConnectionQuery(
    val connectionId: String
) : Query<ConnectionQuery.Data, ConnectionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This overload and the one below pass the same fixed flags, false and true, to the composer.
   * They differ only in the scalar adapters: the second falls back to ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Forwards the two flags to the composer positionally, in the order they are declared here, with
   * no defaults applied.
   */
  override fun composeRequestBody(sendQueryDocument: Boolean, sendOperationId: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, sendQueryDocument, sendOperationId, scalarTypeAdapters)

  /**
   * Data is both the operation's data type and its wrapped type, so wrapping returns the same
   * object, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then takes
   * the same path as the source-based overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here. The parser reads the JSON and builds Data through this
   * operation's responseFieldMapper, and an IOException from reading reaches the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * Returns a new mapper object on each call. It reads the top-level Data the same way
   * Data.Mapper() does.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data.invoke(responseReader)
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
          // Writes the id through the ID custom scalar, so the scalar adapters in use for that
          // type decide its JSON form. The key must match the $connectionId variable declared in
          // QUERY_DOCUMENT.
          writer.writeCustom("connectionId", CustomType.ID, this@ConnectionQuery.connectionId)
        }
      }
    }

    // Example: connectionId "c-42" gives the map {connectionId=c-42}, the same key the marshaller
    // writes.
    override fun valueMap(): Map<String, Any> {
      val kotlinHashMap = LinkedHashMap<String, Any>()
      kotlinHashMap["connectionId"] = this@ConnectionQuery.connectionId
      return kotlinHashMap
    }
  }

  /**
   * Top level of the reply. connection is declared optional in RESPONSE_FIELDS, so a server null
   * becomes a null property here instead of a parse failure.
   */
  data class Data(
    val connection: Connection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Index 0 is the only response field at this level, and invoke reads the same entry, so
          // reading and writing stay symmetric. A null connection passes a null marshaller.
          writer.writeObject(RESPONSE_FIELDS[0], connection?.marshaller())
        }
      }
    }

    companion object {
      // The _id argument is bound to the connectionId query variable
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "connection", "Core_connection", mapOf("_id" to mapOf("kind" to "Variable",
              "variableName" to "connectionId")),
              true, null))

      /**
       * Packages invoke as a ResponseFieldMapper object. The result is the same as calling invoke
       * directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
          return Data.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Data {
        // readObject calls the lambda only when the reply holds an object for connection, so a
        // JSON null yields a Data whose connection is null.
        val connection = reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
          Connection.invoke(reader)
        }
        return Data(
          connection = connection
        )
      }
    }
  }

  /**
   * Represents the union result. __typename is always read, and each As field is filled only when
   * the reply's __typename matches its type condition. Because the two condition names differ, at
   * most one of the two fields is non-null. The default __typename values apply only when an
   * instance is built by hand, since invoke always passes the value it read.
   */
  data class Connection(
    val __typename: String = "Core_ConnectionUnion",
    val asCore_ConnectionContact: AsCore_ConnectionContact?,
    val asCore_ConnectionUser: AsCore_ConnectionUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // __typename goes first, matching the read order in invoke, followed by the two
          // branches. The absent branch hands writeFragment a null marshaller.
          writer.writeString(RESPONSE_FIELDS[0], this@Connection.__typename)
          writer.writeFragment(asCore_ConnectionContact?.marshaller())
          writer.writeFragment(asCore_ConnectionUser?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Entry 0 is the required __typename string (its optional flag is false). Entries 1 and 2
       * carry the type conditions Core_ConnectionContact and Core_ConnectionUser, which decide
       * which branch readFragment fills.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionContact")))),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser")))))

      fun Mapper(): ResponseFieldMapper<Connection> = object : ResponseFieldMapper<Connection> {
        override fun map(responseReader: ResponseReader): Connection {
          return Connection.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Connection {
        // The !! throws NullPointerException if the reply lacks __typename, so a connection object
        // without it fails the whole parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Example: for a reply whose __typename is Core_ConnectionUser, this lambda is not run and
        // asCore_ConnectionContact stays null; the next call builds the user branch instead.
        val asCore_ConnectionContact = reader.readFragment(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
          AsCore_ConnectionContact.invoke(reader)
        }
        val asCore_ConnectionUser = reader.readFragment(RESPONSE_FIELDS[2]) { reader: ResponseReader ->
          AsCore_ConnectionUser.invoke(reader)
        }
        return Connection(
          __typename = __typename,
          asCore_ConnectionContact = asCore_ConnectionContact,
          asCore_ConnectionUser = asCore_ConnectionUser
        )
      }
    }
  }

  /**
   * Contact branch of the union. The fields selected through the ConnectionContact fragment are
   * held in fragments, which is read from the same reader as __typename rather than from a nested
   * object.
   */
  data class AsCore_ConnectionContact(
    val __typename: String = "Core_ConnectionContact",
    val fragments: Fragments
  ) : ConnectionCore_ConnectionUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ConnectionContact.__typename)
          // Fragment fields are written at the same level as __typename, not under a nested key,
          // mirroring how invoke passes the same reader to Fragments.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Wraps the ConnectionContact fragment. Its property is non-null, so building it requires that
     * fragment to be read successfully.
     */
    data class Fragments(
      val connectionContact: ConnectionContact
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(connectionContact.marshaller())
          }
        }
      }

      companion object {
        /**
         * This field has no type condition. The enclosing branch is only built after its own type
         * condition has matched, so no second check is made here.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
            "__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null result from the fragment reader throw NullPointerException instead
          // of producing a Fragments with a missing value.
          val connectionContact = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
            ConnectionContact.invoke(reader)
          }!!
          return Fragments(
            connectionContact = connectionContact
          )
        }
      }
    }

    companion object {
      /**
       * Entry 0 is the required __typename string, used by both invoke and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionContact> = object :
          ResponseFieldMapper<AsCore_ConnectionContact> {
        override fun map(responseReader: ResponseReader): AsCore_ConnectionContact {
          return AsCore_ConnectionContact.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionContact {
        // This runs only after the Core_ConnectionContact condition has matched; !! still turns a
        // missing __typename into a NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object, because the fragment's
        // fields sit beside __typename in the reply.
        val fragments = Fragments.invoke(reader)
        return AsCore_ConnectionContact(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * User branch. It is read and written exactly like the contact branch, with ConnectionUser in
   * place of ConnectionContact and Core_ConnectionUser as its type condition.
   */
  data class AsCore_ConnectionUser(
    val __typename: String = "Core_ConnectionUser",
    val fragments: Fragments
  ) : ConnectionCore_ConnectionUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ConnectionUser.__typename)
          // As in the contact branch, the fragment's fields are written flat, beside __typename.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val connectionUser: ConnectionUser
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(connectionUser.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
            "__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! here likewise rejects a null fragment result with a NullPointerException, so
          // the user branch never holds a missing ConnectionUser.
          val connectionUser = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
            ConnectionUser.invoke(reader)
          }!!
          return Fragments(
            connectionUser = connectionUser
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionUser> = object :
          ResponseFieldMapper<AsCore_ConnectionUser> {
        override fun map(responseReader: ResponseReader): AsCore_ConnectionUser {
          return AsCore_ConnectionUser.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the ConnectionUser fields from the same reader position level as __typename, as in
        // the contact branch.
        val fragments = Fragments.invoke(reader)
        return AsCore_ConnectionUser(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Common shape of the two branches, so a caller can marshal whichever one is present through one
   * type. Connection still stores them as their concrete classes.
   */
  interface ConnectionCore_ConnectionUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * A fixed identifier returned unchanged by operationId(). Nothing in this class derives it
     * from QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "4c6e6253fbd88d25c00f138e1dcf4f561b8ff6eb83fa306a305cf0839dac8416"

    /**
     * Minified once, when the companion object is initialized. The selection's __typename and its
     * two inline fragments line up with Connection's three response fields, and $connectionId
     * lines up with the key written by the variables marshaller. Changing the text without
     * matching the RESPONSE_FIELDS arrays would leave the readers looking for fields the request
     * no longer selects.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ConnectionQuery(\$connectionId: ID!) {\n  connection: Core_connection(_id: \$connectionId) {\n    __typename\n    ... on Core_ConnectionContact {\n      ...ConnectionContact\n    }\n    ... on Core_ConnectionUser {\n      ... ConnectionUser\n    }\n  }\n}\nfragment ConnectionContact on Core_ConnectionContact {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  phoneNumbers {\n    __typename\n    formattedNumber\n    type\n    number\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  scannedCardUrl\n  ...Connection\n  ...PublicPerson\n}\nfragment Connection on Core_ConnectionInterface {\n  __typename\n  note\n  tags {\n    __typename\n    value\n  }\n  createdAt(format: ISO8601)\n  event {\n    __typename\n    id: _id\n    title\n  }\n  vcardUrl\n  isScanned\n  rating\n}\nfragment PublicPerson on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  biography\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  company {\n    __typename\n    ...Company\n  }\n}\nfragment SocialNetwork on Core_SocialNetwork {\n  __typename\n  profile\n  type\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment Company on Core_Company {\n  __typename\n  id\n  name\n  description\n  industry\n  websiteUrl\n  logoUrl\n  size\n  tags\n  userStatus\n}\nfragment ConnectionUser on Core_ConnectionUser {\n  __typename\n  phoneNumbers {\n    __typename\n    formattedNumber\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  ...Connection\n  ...PublicUser\n}\nfragment PublicUser on Core_PublicUserInterface {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  exhibitorList {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  pendingRequests {\n    __typename\n    ...Request\n  }\n  commonConnections(first: 5) {\n    __typename\n    nodes {\n      __typename\n      ...BasicUserInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  ...PublicPerson\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment Request on Core_Request {\n  __typename\n  ... on Core_ConnectionRequestReceived {\n    ...RequestInterface\n  }\n  ... on Core_ConnectionRequestSent {\n    ...RequestInterface\n  }\n  ... on Core_MeetingRequestReceived {\n    ...RequestInterface\n    meeting {\n      __typename\n      ...Meeting\n    }\n  }\n  ... on Core_MeetingRequestSent {\n    ...RequestInterface\n    meeting {\n      __typename\n      ...Meeting\n    }\n  }\n}\nfragment RequestInterface on Core_RequestInterface {\n  __typename\n  id\n  user {\n    __typename\n    ...BasicUserInfo\n  }\n  eventPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  message\n  sentAt(format: ISO8601)\n  seen\n  status\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment Meeting on Core_Meeting {\n  __typename\n  id\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  status\n  userRating\n  event {\n    __typename\n    title\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  organizer {\n    __typename\n    id\n  }\n  participants {\n    __typename\n    ...MeetingParticipant\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment MeetingParticipant on Core_MeetingParticipant {\n  __typename\n  id\n  status\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  person {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * Matches the operation name that follows "query" in QUERY_DOCUMENT, which is ConnectionQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ConnectionQuery"
    }
  }
}
