/*
 * Defines an Apollo GraphQL query operation that fetches one user by ID and maps the union-typed
 * result into Kotlin objects. For a request, the id becomes a variable through the variables
 * object, and OperationRequestBodyComposer combines it with the minified query document. For a
 * response, SimpleOperationResponseParser calls responseFieldMapper, which leads to Data.invoke,
 * then User.invoke, then the As* branch whose type condition matches __typename, then that
 * branch's Fragments holder, which hands off to the PublicUser, ConnectionUser or SelfUser
 * fragment class. Each marshaller walks the same path in reverse to write an object back out. The
 * only shared state is the companion's constants, built once when the companion is initialised.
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
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A data class, so two queries with equal id are equal and hash alike. The wrapped data type is
 * the same Data type, which is why wrapData can return its argument unchanged. Each instance
 * builds its own variables object, bound to its own id.
 */
data class UserQuery(val id: String) : Query<UserQuery.Data, UserQuery.Data, Operation.Variables> {
    // Rebuilt from id, so it is kept out of serialization.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes id through CustomType.ID. This means the ScalarTypeAdapters passed to
        // composeRequestBody decide how the string is encoded in the request body.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("id", CustomType.ID, this@UserQuery.id)
            }
        }

        // Gives the same single variable as the marshaller, but unencoded. The key "id" must match
        // both the $id declared in QUERY_DOCUMENT and the variableName that Data's user field
        // refers to.
        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            map["id"] = this@UserQuery.id
            return map
        }
    }

    /**
     * Returns the companion constant. It is the same for every instance whatever its id, because
     * variables are carried separately.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the text minified once in the companion. composeRequestBody includes it in the body
     * when withQueryDocument is true.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data already is the wrapped type, so no conversion is needed here, and a null Data passes
     * through as null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Calls Data.invoke directly rather than Data.Mapper(); both give the same Data. This mapper
     * is how the parser below turns the response's data object into Kotlin.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Every other parse overload ends up here. The parser reads the JSON response from source,
     * maps its data through responseFieldMapper and decodes custom scalars with the given
     * adapters. An unreadable source surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the ByteString into a fresh okio Buffer so it can be read as a BufferedSource by
        // the overload above.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses ScalarTypeAdapters.DEFAULT. A caller that registered its own scalar adapters must
        // use the two-argument overload instead.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true. The body therefore carries
     * the full QUERY_DOCUMENT together with the variables written by the marshaller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Same flags as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes all three arguments through unchanged, letting the caller choose whether the query
     * text is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Holds the single root field. The field is declared optional, so a null user in the response
     * yields Data(null) instead of a parse failure.
     */
    data class Data(val user: User?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Delegates to User's marshaller. When user is null, a null marshaller is passed for
            // the field.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller())
            }
        }

        companion object {
            /**
             * The response name "user" is an alias for the server field Core_user. Its _id
             * argument is a variable reference that is resolved by the name "id" against the
             * operation's variables. Renaming the variable in valueMap or the marshaller without
             * changing this map would break the link.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "user", "Core_user", mapOf("_id" to mapOf("kind" to "Variable", "variableName" to "id")), true, null),
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * readObject steps into the nested user object and passes that nested reader to
             * User.invoke. The lambda's reader parameter is the nested one, not the outer reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val user = reader.readObject<User>(RESPONSE_FIELDS[0]) { reader -> User.invoke(reader) }
                return Data(user)
            }
        }
    }

    /**
     * The common type of the three As* branches, exposing only their marshaller.
     */
    interface UserCore_UserUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Models the union result: __typename plus three optional branches, of which parsing fills
     * only the one whose type condition lists __typename. The default "Core_UserUnion" applies
     * only when a User is constructed by hand without a type name.
     */
    data class User(
            val __typename: String = "Core_UserUnion",
            val asCore_PublicUser: AsCore_PublicUser?, val asCore_ConnectionUser: AsCore_ConnectionUser?, val asCore_SelfUser: AsCore_SelfUser?) {
        fun marshaller(): ResponseFieldMarshaller {
            // The write order mirrors the read order in invoke: type name first, then each branch.
            // A null branch contributes a null marshaller.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(asCore_PublicUser?.marshaller())
                writer.writeFragment(asCore_ConnectionUser?.marshaller())
                writer.writeFragment(asCore_SelfUser?.marshaller())
            }
        }

        companion object {
            /**
             * All four entries share the response name __typename. The three fragment entries
             * differ only in their type condition, which is what each readFragment call in invoke
             * tests against.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_PublicUser")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser")))),
            )

            fun Mapper(): ResponseFieldMapper<User> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): User {
                // __typename is mandatory. A response without it throws NullPointerException here,
                // before any branch is read.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Example: for __typename "Core_SelfUser", the conditions at index 1 and 2 do not
                // match, so the public and connection branches come back null. Only index 3 is
                // read, from the same object. A type name none of the conditions list leaves all
                // three branches null.
                val asCore_PublicUser = reader.readFragment<AsCore_PublicUser>(RESPONSE_FIELDS[1]) { reader -> AsCore_PublicUser.invoke(reader) }
                val asCore_ConnectionUser = reader.readFragment<AsCore_ConnectionUser>(RESPONSE_FIELDS[2]) { reader -> AsCore_ConnectionUser.invoke(reader) }
                val asCore_SelfUser = reader.readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[3]) { reader -> AsCore_SelfUser.invoke(reader) }
                return User(__typename, asCore_PublicUser, asCore_ConnectionUser, asCore_SelfUser)
            }
        }
    }

    /**
     * Branch for Core_PublicUser. It keeps the type name and holds the fragment data in Fragments.
     */
    data class AsCore_PublicUser(
            val __typename: String = "Core_PublicUser",
            val fragments: Fragments) : UserCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Runs the Fragments marshaller against the same writer. The fragment's fields
                // therefore land in the same object as __typename, not in a nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads only index 0, the type name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null),
            )

            fun Mapper(): ResponseFieldMapper<AsCore_PublicUser> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): AsCore_PublicUser {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads Fragments with the same reader, not a nested one, because the fragment's
                // fields sit beside __typename in the same JSON object.
                val fragments = Fragments.invoke(reader)
                return AsCore_PublicUser(__typename, fragments)
            }
        }

        /**
         * Unlike the other two branches, the fragment value here is nullable, so a failed type
         * match produces Fragments(null) rather than an exception.
         */
        data class Fragments(val publicUser: PublicUser?) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(publicUser?.marshaller())
                }
            }

            companion object {
                /**
                 * The condition lists nine type names, including Core_PublicUser itself. The
                 * fragment is therefore matched whenever this branch has been chosen.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser")))),
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                /**
                 * The suppression covers the lambda parameter named reader, which shadows the
                 * function parameter of the same name.
                 */
                @Suppress("NAME_SHADOWING")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Keeps a null result as is, with no non-null assertion.
                    val publicUser = reader.readFragment<PublicUser>(RESPONSE_FIELDS[0]) { reader -> PublicUser.invoke(reader) }
                    return Fragments(publicUser)
                }
            }
        }
    }

    /**
     * Branch for Core_ConnectionUser. It has the same layout and read order as AsCore_PublicUser.
     */
    data class AsCore_ConnectionUser(
            val __typename: String = "Core_ConnectionUser",
            val fragments: Fragments) : UserCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // As in the public branch, the fragment is written into the same object as the
                // type name.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null),
            )

            fun Mapper(): ResponseFieldMapper<AsCore_ConnectionUser> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): AsCore_ConnectionUser {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Uses the enclosing reader so the ConnectionUser fields are read from the same
                // level as __typename.
                val fragments = Fragments.invoke(reader)
                return AsCore_ConnectionUser(__typename, fragments)
            }
        }

        /**
         * connectionUser is non-null, so every AsCore_ConnectionUser carries a complete fragment.
         */
        data class Fragments(val connectionUser: ConnectionUser) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(connectionUser.marshaller())
                }
            }

            companion object {
                /**
                 * With null conditions, the fragment is read without a further type check, since
                 * the enclosing branch has already matched on __typename.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null),
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                @Suppress("NAME_SHADOWING")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a fragment that yields null into a NullPointerException. The
                    // whole parse then fails instead of producing a branch without data.
                    val connectionUser = reader.readFragment<ConnectionUser>(RESPONSE_FIELDS[0]) { reader -> ConnectionUser.invoke(reader) }!!
                    return Fragments(connectionUser)
                }
            }
        }
    }

    /**
     * Branch for Core_SelfUser. It has the same layout and read order as the other two branches.
     */
    data class AsCore_SelfUser(
            val __typename: String = "Core_SelfUser",
            val fragments: Fragments) : UserCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the SelfUser fragment into the same object as the type name.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null),
            )

            fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): AsCore_SelfUser {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Uses the enclosing reader, as the other branches do, since the SelfUser fields
                // share the user object.
                val fragments = Fragments.invoke(reader)
                return AsCore_SelfUser(__typename, fragments)
            }
        }

        /**
         * selfUser is non-null, matching the !! used when it is read.
         */
        data class Fragments(val selfUser: SelfUser) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(selfUser.marshaller())
                }
            }

            companion object {
                /**
                 * No condition is given, so the fragment is read unconditionally once this branch
                 * is chosen.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null),
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                @Suppress("NAME_SHADOWING")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // A fragment that yields null throws NullPointerException here and aborts
                    // parsing of the user.
                    val selfUser = reader.readFragment<SelfUser>(RESPONSE_FIELDS[0]) { reader -> SelfUser.invoke(reader) }!!
                    return Fragments(selfUser)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() for every instance, with no dependence on the id variable.
         */
        const val OPERATION_ID: String = "cc96d81bd68a4e775dae10253e14822c7863e422cde791f59b092f75e6763dca"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, because a bare $ would start a
         * Kotlin template. The text is trimmed and minified once, when the companion is
         * initialised. The root selection must stay aligned with the RESPONSE_FIELDS above: the
         * alias user with argument _id, __typename, and three inline fragments whose type names
         * equal the conditions in User.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                query UserQuery(${'$'}id: ID!) {
                  user: Core_user(_id: ${'$'}id) {
                    __typename
                    ... on Core_PublicUser {
                      ...PublicUser
                    }
                    ... on Core_ConnectionUser {
                      ... ConnectionUser
                    }
                    ... on Core_SelfUser {
                      ... SelfUser
                    }
                  }
                }
                fragment PublicUser on Core_PublicUserInterface {
                  __typename
                  id: _id
                  biography
                  labels
                  socialNetworks {
                    __typename
                    ...SocialNetwork
                  }
                  exhibitorList {
                    __typename
                    ...BasicExhibitorInfo
                  }
                  pendingRequests {
                    __typename
                    ...Request
                  }
                  commonConnections(first: 5) {
                    __typename
                    nodes {
                      __typename
                      ...BasicUserInfo
                    }
                    pageInfo {
                      __typename
                      ...PageInfo
                    }
                  }
                  ...PublicPerson
                }
                fragment PublicPerson on Core_PublicPersonInterface {
                  __typename
                  firstName
                  lastName
                  jobTitle
                  organization
                  biography
                  photoUrl(size: ORIGINAL)
                  photoThumbnail: photoUrl(size: SMALL)
                  userInfo {
                    __typename
                    ...UserInfo
                  }
                  company {
                    __typename
                    ...Company
                  }
                }
                fragment SocialNetwork on Core_SocialNetwork {
                  __typename
                  profile
                  type
                }
                fragment BasicExhibitorInfo on Core_Exhibitor {
                  __typename
                  id: _id
                  name
                  description
                  logoUrl
                  booth
                  type
                  event {
                    __typename
                    ...EventBasicInfo
                  }
                  isBookmarked
                  groupBy {
                    __typename
                    name
                  }
                }
                fragment EventBasicInfo on Core_Event {
                  __typename
                  id: _id
                  title
                  beginsAt(format: ISO8601)
                  bannerUrl
                  endsAt(format: ISO8601)
                  type
                  timezone
                  contents {
                    __typename
                    views {
                      __typename
                      ...MyVisitEventView
                    }
                  }
                  userStatus {
                    __typename
                    isAdmin
                    isAttending
                  }
                  canRegister
                  ticketUrl
                  community {
                    __typename
                    id
                  }
                }
                fragment MyVisitEventView on Core_EventMyVisitView {
                  __typename
                  tabs
                }
                fragment Request on Core_Request {
                  __typename
                  ... on Core_ConnectionRequestReceived {
                    ...RequestInterface
                  }
                  ... on Core_ConnectionRequestSent {
                    ...RequestInterface
                  }
                  ... on Core_MeetingRequestReceived {
                    ...RequestInterface
                    meeting {
                      __typename
                      ...Meeting
                    }
                  }
                  ... on Core_MeetingRequestSent {
                    ...RequestInterface
                    meeting {
                      __typename
                      ...Meeting
                    }
                  }
                }
                fragment RequestInterface on Core_RequestInterface {
                  __typename
                  id
                  user {
                    __typename
                    ...BasicUserInfo
                  }
                  eventPerson {
                    __typename
                    ...BasicEventPersonInfo
                  }
                  event {
                    __typename
                    ...EventBasicInfo
                  }
                  message
                  sentAt(format: ISO8601)
                  seen
                  status
                }
                fragment BasicUserInfo on Core_PublicUserInterface {
                  __typename
                  id: _id
                  ...BasicPersonInfo
                }
                fragment BasicPersonInfo on Core_PublicPersonInterface {
                  __typename
                  firstName
                  lastName
                  jobTitle
                  organization
                  photoUrl(size: ORIGINAL)
                  photoThumbnail: photoUrl(size: SMALL)
                  userStatus
                  userInfo {
                    __typename
                    ...UserInfo
                  }
                }
                fragment UserInfo on Core_UserInfo {
                  __typename
                  hasReceivedRequest
                  hasSentRequest
                  isConnected
                  isSelf
                  isUser
                  presenceStatus
                }
                fragment BasicEventPersonInfo on Core_EventPerson {
                  __typename
                  id
                  userId
                  firstName
                  lastName
                  jobTitle
                  organization
                  event {
                    __typename
                    ...EventBasicInfo
                  }
                  photoUrl
                  userInfo {
                    __typename
                    ...UserInfo
                  }
                  type {
                    __typename
                    value
                  }
                }
                fragment Meeting on Core_Meeting {
                  __typename
                  id
                  beginsAt(format: ISO8601)
                  endsAt(format: ISO8601)
                  place {
                    __typename
                    ...MeetingPlace
                  }
                  status
                  userRating
                  event {
                    __typename
                    title
                  }
                  roundtable {
                    __typename
                    ...RoundtableComponent
                  }
                  organizer {
                    __typename
                    id
                  }
                  participants {
                    __typename
                    ...MeetingParticipant
                  }
                }
                fragment MeetingPlace on Core_MeetingPlace {
                  __typename
                  id
                  name
                  group
                  capacity
                  isVirtual
                }
                fragment RoundtableComponent on Core_RoundtableComponent {
                  __typename
                  availableAt
                  availableUntil
                  canJoin
                  audioOnly
                  canModerate
                  moderatedStage
                  videoBackgroundImageUrl
                }
                fragment MeetingParticipant on Core_MeetingParticipant {
                  __typename
                  id
                  status
                  exhibitor {
                    __typename
                    ...BasicExhibitorInfo
                  }
                  person {
                    __typename
                    ...BasicEventPersonInfo
                  }
                }
                fragment PageInfo on Core_PageInfoType {
                  __typename
                  totalEdges
                  nextCursor
                  hasNextPage
                  hasPreviousPage
                }
                fragment Company on Core_Company {
                  __typename
                  id
                  name
                  description
                  industry
                  websiteUrl
                  logoUrl
                  size
                  tags
                  userStatus
                }
                fragment ConnectionUser on Core_ConnectionUser {
                  __typename
                  phoneNumbers {
                    __typename
                    formattedNumber
                  }
                  email
                  websiteUrl
                  addresses {
                    __typename
                    ... Address
                  }
                  ...Connection
                  ...PublicUser
                }
                fragment Connection on Core_ConnectionInterface {
                  __typename
                  note
                  tags {
                    __typename
                    value
                  }
                  createdAt(format: ISO8601)
                  event {
                    __typename
                    id: _id
                    title
                  }
                  vcardUrl
                  isScanned
                  rating
                }
                fragment Address on Core_Address {
                  __typename
                  street
                  city
                  type
                  zipCode
                  state
                  country
                  place
                }
                fragment SelfUser on Core_SelfUser {
                  __typename
                  phoneNumbers {
                    __typename
                    type
                    formattedNumber
                  }
                  email
                  websiteUrl
                  addresses {
                    __typename
                    ... Address
                  }
                  ...PublicUser
                }
                """.trimIndent()
        )

        /**
         * Returns "UserQuery", the same name the query document declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UserQuery"
            }
        }
    }
}
