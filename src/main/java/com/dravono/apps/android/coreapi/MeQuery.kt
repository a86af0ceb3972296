/*
 * Fetches the GraphQL me object through the Apollo Android runtime and decodes the reply into
 * nested typed classes, with no variables to send. MeQuery supplies the minified query text, a
 * fixed id and name, and composes request bodies through OperationRequestBodyComposer. On a reply,
 * parse hands the JSON to SimpleOperationResponseParser, which calls responseFieldMapper. From
 * there each nested class's invoke reads its own fields from a ResponseReader and builds its
 * children in turn: Data to Me, then Account, Events with its Node and Profile items, and User
 * with its person fragment. Each marshaller walks the same fields in the same order to write the
 * object back out.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.PublicPersonFragment
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Carries no state and takes no variables, so every instance builds the same request; Data serves
 * as both the raw and the wrapped result type.
 */
class MeQuery() : Query<MeQuery.Data, MeQuery.Data, Operation.Variables> {

    /**
     * The id, document and name all come from the companion object, so every instance returns the
     * same shared values.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * No variables are needed because the events limit and filters are written into the document
     * itself.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Identity mapping, since Data needs no wrapper around it.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Entry point for response decoding: the parser calls map with a reader at the top-level data
     * object, and the work is delegated to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Every parse overload ends here; the parser reads the JSON reply from source, decodes the
     * data part through responseFieldMapper and returns it with any errors, and an IOException
     * propagates if the stream can't be read.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Both short overloads pass autoPersistQueries = false and withQueryDocument = true, so the
     * body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets callers choose persisted-query mode; with withQueryDocument false the body leaves out
     * the query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Root of the reply; me is nullable, so a response whose me field is null still parses into
     * Data(null) rather than failing.
     */
    data class Data(
        val me: Me?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null me is written as a null object, the reverse of how invoke reads it.
                    writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("me", "me", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * readObject runs the lambda only for a non-null object and otherwise returns null,
             * which Data accepts.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
                    Me.invoke(reader)
                }
                return Data(me)
            }
        }
    }

    /**
     * Non-null account, events and user match the non-optional flags in RESPONSE_FIELDS; the
     * __typename defaults only apply when building a Me by hand, since invoke always reads the
     * value from the reply.
     */
    data class Me(
        val __typename: String = "Me",
        val account: Account,
        val events: Events,
        val user: User
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], account.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[2], events.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[3], user.marshaller())
                }
            }
        }

        companion object {
            /**
             * marshaller and invoke both index this array by position, so inserting a field means
             * renumbering both. The events arguments copy the limit and filters written in
             * QUERY_DOCUMENT, with limit held as the string "1" and the two filters as single-key
             * maps, and any change to the document must be repeated here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("account", "account", null, false, null),
                ResponseField.forObject(
                    "events",
                    "events",
                    mapOf<String, Any>(
                        "limit" to "1",
                        "filters" to listOf(
                            mapOf<String, Any>("eventStatus" to "ON_GOING"),
                            mapOf<String, Any>("eventStatus" to "UPCOMING")
                        )
                    ),
                    false,
                    null
                ),
                ResponseField.forObject("user", "user", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Me> {
                return object : ResponseFieldMapper<Me> {
                    override fun map(responseReader: ResponseReader): Me {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * Each !! turns a missing required field into a NullPointerException, so a reply that
             * leaves account, events or user null fails the whole parse instead of yielding a
             * partial Me.
             */
            operator fun invoke(reader: ResponseReader): Me {
                return Me(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    account = reader.readObject<Account>(RESPONSE_FIELDS[1]) { reader ->
                        Account.invoke(reader)
                    }!!,
                    events = reader.readObject<Events>(RESPONSE_FIELDS[2]) { reader ->
                        Events.invoke(reader)
                    }!!,
                    user = reader.readObject<User>(RESPONSE_FIELDS[3]) { reader ->
                        User.invoke(reader)
                    }!!
                )
            }
        }
    }

    /**
     * Holds the hasPassword flag and the type name.
     */
    data class Account(
        val __typename: String = "Auth_User",
        val hasPassword: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], hasPassword)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasPassword", "hasPassword", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Account> {
                return object : ResponseFieldMapper<Account> {
                    override fun map(responseReader: ResponseReader): Account {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * readBoolean yields a nullable Boolean; the !! makes a null hasPassword abort
             * parsing, as the field is declared non-optional.
             */
            operator fun invoke(reader: ResponseReader): Account {
                return Account(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    hasPassword = reader.readBoolean(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    /**
     * nodes is nullable at two levels: the whole list is an optional field, and each element is
     * read through readObject and so may be null too.
     */
    data class Events(
        val __typename: String = "Core_EdgeListEvent",
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // value?.forEach does nothing for a null list, and a null element is passed on
                    // as writeObject(null), so gaps in the list stay in place.
                    writer.writeList(
                        RESPONSE_FIELDS[1],
                        nodes
                    ) { value, listItemWriter ->
                        value?.forEach { it ->
                            listItemWriter.writeObject(it?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Events> {
                return object : ResponseFieldMapper<Events> {
                    override fun map(responseReader: ResponseReader): Events {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * Accepts a list of any length; the limit of 1 is only a request argument and is not
             * checked here.
             */
            operator fun invoke(reader: ResponseReader): Events {
                return Events(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Node> { reader ->
                            Node.invoke(reader)
                        }
                    }
                )
            }
        }
    }

    /**
     * One event item: id and title are required, profile is optional.
     */
    data class Node(
        val __typename: String = "Core_Event",
        val id: String,
        val title: String,
        val profile: Profile?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast is needed because writeCustom takes a CustomTypeField, which
                    // forCustomType built at index 1.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], title)
                    writer.writeObject(RESPONSE_FIELDS[3], profile?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Index 1 reads the server field _id under the response key id, matching the id: _id
             * alias in the document, and maps it through CustomType.ID.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("profile", "profile", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Node> {
                return object : ResponseFieldMapper<Node> {
                    override fun map(responseReader: ResponseReader): Node {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * readCustomType<String> has the scalar adapters turn the ID value into a String; a
             * null __typename, id or title stops parsing with an exception, while a null profile
             * is kept as null.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    title = reader.readString(RESPONSE_FIELDS[2])!!,
                    profile = reader.readObject<Profile>(RESPONSE_FIELDS[3]) { reader ->
                        Profile.invoke(reader)
                    }
                )
            }
        }
    }

    /**
     * Event profile holding only an optional firstName.
     */
    data class Profile(
        val __typename: String = "Core_EventProfile",
        val firstName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], firstName)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("firstName", "firstName", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Profile> {
                return object : ResponseFieldMapper<Profile> {
                    override fun map(responseReader: ResponseReader): Profile {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * firstName has no !!, so a null name is stored as null.
             */
            operator fun invoke(reader: ResponseReader): Profile {
                return Profile(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    firstName = reader.readString(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    /**
     * asCore_PublicPersonInterface is set only when the reply's __typename is one of the types
     * listed in the fragment condition, and is null for any other member of the union.
     */
    data class User(
        val __typename: String = "Core_UserUnion",
        val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // With a null branch nothing beyond __typename is written for this user.
                    writer.writeFragment(asCore_PublicPersonInterface?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                // The person fragment is only read for these concrete user types
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf<ResponseField.Condition>(
                        ResponseField.Condition.typeCondition(
                            arrayOf(
                                "Core_SelfUser",
                                "Core_PublicUser",
                                "Core_ConnectionUser",
                                "Core_PublicAttendee",
                                "Core_SelfAttendee",
                                "Core_ConnectionAttendee",
                                "Core_PublicSpeakerUser",
                                "Core_SpeakerContact",
                                "Core_SelfSpeakerUser",
                                "Core_ConnectionSpeakerUser",
                                "Core_ConnectionContact",
                                "Core_Contact"
                            )
                        )
                    )
                )
            )

            fun Mapper(): ResponseFieldMapper<User> {
                return object : ResponseFieldMapper<User> {
                    override fun map(responseReader: ResponseReader): User {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * readFragment checks the reply's __typename against the type condition and only then
             * runs the lambda on the same object, so the fragment fields are read from the user
             * object itself, not from a nested one.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    asCore_PublicPersonInterface = reader.readFragment<AsCore_PublicPersonInterface>(
                        RESPONSE_FIELDS[1]
                    ) { reader ->
                        AsCore_PublicPersonInterface.invoke(reader)
                    }
                )
            }
        }
    }

    /**
     * Common shape for the union's branches, each able to write itself out;
     * AsCore_PublicPersonInterface implements it.
     */
    interface UserCore_UserUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Branch for users matching Core_PublicPersonInterface; its person data sits in fragments
     * rather than in direct fields.
     */
    data class AsCore_PublicPersonInterface(
        val __typename: String = "Core_PublicPersonInterface",
        val fragments: Fragments
    ) : UserCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment's fields go into the same writer rather than a nested object,
                    // mirroring how invoke reads them from the same reader.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> {
                return object : ResponseFieldMapper<AsCore_PublicPersonInterface> {
                    override fun map(responseReader: ResponseReader): AsCore_PublicPersonInterface {
                        return invoke(responseReader)
                    }
                }
            }

            /**
             * The reader here is the one readFragment gave User, so __typename holds the concrete
             * user type from the reply, not the default string.
             */
            operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface {
                return AsCore_PublicPersonInterface(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        /**
         * Holds the named fragment spread into this branch, the single PublicPersonFragment.
         */
        data class Fragments(
            val publicPersonFragment: PublicPersonFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(publicPersonFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * The fragment field has no conditions, so it applies to any object reaching this
                 * point.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }

                /**
                 * PublicPersonFragment.invoke parses the person fields; the !! makes a null
                 * fragment result abort parsing rather than store a missing person.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        publicPersonFragment = reader.readFragment<PublicPersonFragment>(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            PublicPersonFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Full query text including the PublicPersonFragment definition it spreads, minified once
         * when the companion is initialized. Its field list, aliases and events arguments must
         * stay in line with the RESPONSE_FIELDS arrays above, because those arrays decide how the
         * reply is read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MeQuery {\n  me {\n    __typename\n    account {\n      __typename\n      hasPassword\n    }\n    events(limit: 1, filters: [{eventStatus: ON_GOING}, {eventStatus: UPCOMING}]) {\n      __typename\n      nodes {\n        __typename\n        id: _id\n        title\n        profile {\n          __typename\n          firstName\n        }\n      }\n    }\n    user {\n      __typename\n      ... on Core_PublicPersonInterface {\n        ...PublicPersonFragment\n      }\n    }\n  }\n}\nfragment PublicPersonFragment on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  job: jobTitle\n  jobBis: secondJobTitle\n  type: personType\n  organization\n  biography\n  interests\n  skills: labels\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n}")

        /**
         * Constant returned by operationId; it is not computed from QUERY_DOCUMENT at runtime, so
         * editing the document leaves it unchanged.
         */
        const val OPERATION_ID: String = "9242baa160824dd3396776dff681ac989959f1fd4f66257e79967af51c64fbff"

        /**
         * Returns "MeQuery", the name declared at the top of QUERY_DOCUMENT; one shared instance
         * serves every query object.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MeQuery"
            }
        }
    }

}
