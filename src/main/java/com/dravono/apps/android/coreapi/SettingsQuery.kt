/*
 * Defines a GraphQL query with no variables that fetches the teams, the events filtered to the
 * ADMIN role, and the current user's language, and turns the JSON reply into immutable Kotlin data
 * classes. The Query overrides give Apollo the document, id and name, and leave request building
 * and response parsing to Apollo helpers. Parsing enters through responseFieldMapper, which calls
 * Data.invoke, and each nested class reads its own object through its companion invoke. Every
 * class keeps a private RESPONSE_FIELDS array that both its invoke reader and its marshaller index
 * by position, so those three must keep the same field order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("UNCHECKED_CAST", "SpellCheckingInspection")
class SettingsQuery : Query<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed companion constant, so the id stays the same for every instance of this
     * query.
     */
    override fun operationId() =
        OPERATION_ID

    override fun queryDocument() =
        QUERY_DOCUMENT

    /**
     * The query takes no arguments; the ADMIN filter is written into the query document itself, so
     * callers cannot change it per request.
     */
    override fun variables() =
        Operation.EMPTY_VARIABLES

    override fun name() =
        OPERATION_NAME

    /**
     * The root mapper for parsing: the response's data object is handed to Data.invoke, which
     * reads teams, events and language in turn and descends into each nested class.
     */
    override fun responseFieldMapper() =
        ResponseFieldMapper { Data.invoke(it) }

    /**
     * The query's data type and its wrapped type are both Data, so the parsed value is returned
     * unchanged.
     */
    override fun wrapData(
        data: Data?
    ) =
        data

    /**
     * Every other parse overload ends here; SimpleOperationResponseParser reads the JSON and
     * applies responseFieldMapper to its data part, and reading errors surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so the stream overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource
    ): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString
    ): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags false and true mean the request body is built without automatic persisted queries
     * and with the full query document text.
     */
    override fun composeRequestBody(
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload that lets the caller choose both flags; the other two fix them at false
     * and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * One element of the teams list; holds only the type name and the ID-typed _id, which is kept
     * as a String.
     */
    data class Team(
        val __typename: String = "Core_Team",
        val _id: kotlin.String
    ) {
        // Writes the fields in RESPONSE_FIELDS order; index 1 is cast to CustomTypeField because
        // writeCustom needs that subtype, and the cast holds because that entry is built with
        // forCustomType.
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Team.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Team._id)
            }
        }

        companion object {
            /**
             * Position 0 is __typename and position 1 is _id; invoke and marshaller both rely on
             * these indexes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forCustomType(
                    responseName = "_id",
                    fieldName = "_id",
                    arguments = null,
                    optional = false,
                    scalarType = CustomType.ID,
                    conditions = null
                )
            )

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object rather
             * than a function.
             */
            fun Mapper(): ResponseFieldMapper<Team> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): Team {
                // Both fields are marked optional = false, so !! throws NullPointerException when
                // either is null or absent, and that failure aborts the whole parse.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val _id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return Team(
                    __typename = __typename,
                    _id = _id
                )
            }
        }
    }

    /**
     * One event entry in the events list, shaped like Team; only the type name and _id are read.
     */
    data class Node(
        val __typename: String = "Core_Event",
        val _id: kotlin.String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node._id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forCustomType(
                    responseName = "_id",
                    fieldName = "_id",
                    arguments = null,
                    optional = false,
                    scalarType = CustomType.ID,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): Node {
                // As in Team, a null __typename or _id throws instead of giving a partial Node.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val _id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return Node(
                    __typename = __typename,
                    _id = _id
                )
            }
        }
    }

    /**
     * Holds the events result; both the list and its elements may be null, which matches the
     * optional list field.
     */
    data class Events(
        val __typename: String = "Core_EdgeListEvent",
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Events.__typename)
                // When nodes is null, the item writer does not run; a null element is written as a
                // null object, so the list keeps its length.
                writer.writeList(RESPONSE_FIELDS[1], this@Events.nodes) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forList(
                    responseName = "nodes",
                    fieldName = "nodes",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<Events> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): Events {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readList gives null when the field is null, and each element comes through
                // readObject, which yields null for a null entry; for example [{…}, null] becomes
                // [Node, null].
                val nodes = reader.readList(RESPONSE_FIELDS[1]) {
                    val item = it.readObject<Node> {
                        Node.invoke(it)
                    }
                    item
                }
                return Events(
                    __typename = __typename,
                    nodes = nodes
                )
            }
        }
    }

    /**
     * The common type for union variants of the user field; AsCore_SelfUser is the only
     * implementation here.
     */
    interface UserCore_UserUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Holds the fields read through the inline fragment on Core_SelfUser; language is required.
     */
    data class AsCore_SelfUser(
        val __typename: String = "Core_SelfUser",
        val language: Core_LanguageEnum
    ) : UserCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
                // The enum is written as its rawValue string, the same form that invoke reads
                // back.
                writer.writeString(RESPONSE_FIELDS[1], this@AsCore_SelfUser.language.rawValue)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forEnum(
                    responseName = "language",
                    fieldName = "language",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): AsCore_SelfUser {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The raw string must be non-null, or !! throws; turning it into an enum value is
                // left to Core_LanguageEnum.safeValueOf.
                val language = reader.readString(RESPONSE_FIELDS[1])!!.let{ Core_LanguageEnum.safeValueOf(it) }
                return AsCore_SelfUser(
                    __typename = __typename,
                    language = language
                )
            }
        }
    }

    /**
     * Wrapper for the user union; asCore_SelfUser is set only when the reply's type matches the
     * fragment's Core_SelfUser condition.
     */
    data class User(
        val __typename: kotlin.String = "Core_UserUnion",
        val asCore_SelfUser: AsCore_SelfUser?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
                // When asCore_SelfUser is null, a null marshaller is passed, so no fragment fields
                // are written.
                writer.writeFragment(this@User.asCore_SelfUser?.marshaller())
            }
        }

        companion object {
            /**
             * Entry 1 is a fragment keyed on __typename whose type condition is Core_SelfUser;
             * readFragment uses that condition to decide whether to read it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser")))
                )
            )

            fun Mapper(): ResponseFieldMapper<User> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // When the type name does not satisfy the Core_SelfUser condition, readFragment
                // returns null and the block is not run, so asCore_SelfUser stays null.
                val asCore_SelfUser = reader.readFragment(RESPONSE_FIELDS[1]) {
                    AsCore_SelfUser.invoke(it)
                }
                return User(
                    __typename = __typename,
                    asCore_SelfUser = asCore_SelfUser
                )
            }
        }
    }

    /**
     * Holds the result of the me field, aliased as language; its user object is required.
     */
    data class Language(
        val __typename: String = "Me",
        val user: User
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Language.__typename)
                writer.writeObject(RESPONSE_FIELDS[1], this@Language.user.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forObject(
                    responseName = "user",
                    fieldName = "user",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<Language> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): Language {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readObject returns null when user is null; the !! below then throws, because the
                // field is declared non-optional.
                val user = reader.readObject<User>(RESPONSE_FIELDS[1]) {
                    User.invoke(it)
                }
                return Language(
                    __typename = __typename,
                    user = user!!
                )
            }
        }
    }

    /**
     * Root result: teams must be a non-null list of non-null teams, while events and language may
     * each be null.
     */
    data class Data(
        val teams: List<Team>,
        val events: Events?,
        val language: Language?
    ) : Operation.Data {
        /**
         * Writes the root fields in RESPONSE_FIELDS order: teams, then events, then language.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeList(RESPONSE_FIELDS[0], this@Data.teams) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
                // A null events or language value is written as a null object, not left out.
                writer.writeObject(RESPONSE_FIELDS[1], this@Data.events?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], this@Data.language?.marshaller())
            }
        }

        companion object {
            /**
             * responseName is the alias used as the JSON key and fieldName is the schema field, so
             * the key "teams" is read for Core_teams; the events entry carries the same fixed
             * filters argument as the document, [{role: "ADMIN"}].
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    responseName = "teams",
                    fieldName = "Core_teams",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),

                ResponseField.forObject(
                    responseName = "events",
                    fieldName = "Core_events",
                    arguments = mapOf<kotlin.String, Any?>(
                        "filters" to listOf(mapOf<kotlin.String, Any?>(
                            "role" to "ADMIN")
                            )
                        ),
                    optional = true,
                    conditions = null
                ),

                ResponseField.forObject(
                    responseName = "language",
                    fieldName = "me",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    invoke(it)
                }
            }

            @Suppress("NAME_SHADOWING")
            operator fun invoke(
                reader: ResponseReader
            ): Data {
                // Each list element is read with Team.invoke; a null element comes back as null
                // here.
                val teams = reader.readList(RESPONSE_FIELDS[0]) {
                    val item = it.readObject<Team> {
                        Team.invoke(it)
                    }
                    item
                }
                val events = reader.readObject<Events>(RESPONSE_FIELDS[1]) {
                    Events.invoke(it)
                }
                val language = reader.readObject<Language>(RESPONSE_FIELDS[2]) {
                    Language.invoke(it)
                }
                // teams!! throws when the list is absent, and it!! throws for any null element, so
                // [{…}, null] fails the parse rather than dropping the entry.
                return Data(
                    teams = teams!!.map { it!! },
                    events = events,
                    language = language
                )
            }
        }
    }

    companion object {
        /**
         * The constant returned by operationId().
         */
        const val OPERATION_ID = "de8cf9314a563320ddbb44f74a93280a140797483afb02ccf385c753a181421f"

        /**
         * trimMargin first strips the leading | margins, then minify compacts the whitespace; the
         * aliases teams, events and language in this text must match the responseName values in
         * the RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify("""
                |query SettingsQuery {
                |  teams: Core_teams {
                |    __typename
                |    _id
                |  }
                |  events: Core_events(filters: [{role: ADMIN}]) {
                |    __typename
                |    nodes {
                |      __typename
                |      ... on Core_Event {
                |        _id
                |      }
                |    }
                |  }
                |  language:me {
                |    __typename
                |    user {
                |      __typename
                |      ... on Core_SelfUser {
                |        language
                |      }
                |    }
                |  }
                |}""".trimMargin())

        /**
         * Name reported by name(); it matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object :
                OperationName {
            override fun name() = "SettingsQuery"
        }
    }
}
