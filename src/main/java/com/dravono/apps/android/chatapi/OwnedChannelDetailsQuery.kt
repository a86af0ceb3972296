/*
 * Describes one GraphQL query for the `ownedChannels` field, filtered by a single channel id, and
 * maps the JSON reply into immutable Kotlin data classes. The outer class hands the query text,
 * its id and its one UUID variable to the Apollo runtime, which builds the request body and later
 * parses the reply through `parse`. Parsing runs top-down: `Data` reads the channel list, each
 * `OwnedChannel` reads its `ChannelUser` list, each `ChannelUser` reads a `User`, and `User`
 * passes its body to `UserFragment`. Each type's `marshaller` writes the same fields back in the
 * same order. Both directions are driven by the `RESPONSE_FIELDS` array in that type's companion.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.UserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.threeten.bp.ZonedDateTime
import kotlin.jvm.Transient

/**
 * The only constructor value is `channelId`, so two queries with the same id are equal as data
 * classes and send identical variables.
 */
data class OwnedChannelDetailsQuery(val channelId:String) : Query<OwnedChannelDetailsQuery.Data, OwnedChannelDetailsQuery.Data, Operation.Variables> {
    companion object {
        /**
         * Identifier paired with QUERY_DOCUMENT, sent in place of the document text when automatic
         * persisted queries are used, so it has to stay in step with the document below.
         */
        const val OPERATION_ID = "982800f6b551871f77f40c7eb02be66a936a9541c6080db7ffff4ff45cff77df"
        /**
         * `${'$'}` puts a literal dollar sign into the raw string, because Kotlin would otherwise
         * read `$channelId` as a string template. Every fragment spread reachable from
         * `UserFragment` is defined here, since the server rejects a document that spreads an
         * undefined fragment.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
          query OwnedChannelDetailsQuery(${'$'}channelId: UUID!) {
            ownedChannels(ids: [${'$'}channelId]) {
              __typename
              id
              name
              description
              channelUsers {
                __typename
                id
                channelId
                createdAt
                updatedAt
                hasLeaved
                isChannelAdmin
                notSeenMessageCount
                channelDisplayName
                user {
                  __typename
                  ...UserFragment
                }
              }
            }
          }
          fragment UserFragment on User {
            __typename
            id
            externalRessource {
              __typename
              ...ExternalRessourceInterfaceFragment
              ...ExternalUser
              ...ExternalBotFragment
              ...ExternalEventFragment
              ...ExternalExhibitorFragment
            }
            unreadMessageCount
          }
          fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
            __typename
            id
            displayName
            pictureUrl
          }
          fragment ExternalUser on ExternalUser {
            __typename
            id
            firstName
            lastName
            jobTitle
            organization
            pictureUrl
            displayName
          }
          fragment ExternalBotFragment on Bot {
            __typename
            id
            displayName
            pictureUrl
          }
          fragment ExternalEventFragment on Event {
            __typename
            id
            displayName
            pictureUrl
          }
          fragment ExternalExhibitorFragment on Exhibitor {
            __typename
            id
            displayName
            pictureUrl
          }
        """.trimIndent())

        /**
         * Name reported to the runtime and sent as `operationName`; it matches the name after
         * `query` in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "OwnedChannelDetailsQuery"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the variable name in the document and the `variableName` in `Data`'s
        // field arguments, because both sides look the value up by this name.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>(
                    "channelId" to channelId
            )
        }

        // Writes the id through the UUID custom scalar, so the `ScalarTypeAdapters` passed to
        // `composeRequestBody` decide its JSON form.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("channelId", CustomType.UUID, channelId)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the input unchanged, because the raw data type and the exposed data type are both
     * `Data`.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Entry point the runtime uses to turn the parsed reply into `Data`; it does the same as
     * `Data.Mapper()`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Root of the reply, holding the channels returned for the single id.
     */
    data class Data (
            val ownedChannels: List<OwnedChannel>
    ) : Operation.Data {
        companion object {
            /**
             * The argument names the operation variable rather than a literal value, so the
             * runtime takes the actual id from `variables()` whenever it needs this field's
             * arguments, for example to build cache keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("ownedChannels", "ownedChannels", mapOf<String, Any?>(
                            "ids" to listOf<Any?>(
                                    mapOf<String, Any?>(
                                            "kind" to "Variable",
                                            "variableName" to "channelId"
                                    )

                            )
                    ), false, null)
            )

            /**
             * `readList` yields null for a null field, and `!!` then throws, so a null
             * `ownedChannels` or a null element (via `it!!`) fails the whole parse. An empty list
             * parses to an empty `ownedChannels`.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readList<OwnedChannel>(RESPONSE_FIELDS[0], { reader ->
                    reader.readObject<OwnedChannel> { reader ->
                        OwnedChannel(reader)
                    }
                })!!.map { it!! })
            }

            /**
             * Mapper that builds `Data` from a reader; it gives the same result as
             * `responseFieldMapper()`.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data(responseReader)
                }
            }
        }

        /**
         * Writes the channels back in list order, each through its own `marshaller`, so a parsed
         * `Data` can be written back in the same shape, for example to a cache.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], ownedChannels, { value, listItemWriter:ResponseWriter.ListItemWriter ->
                    if (value != null) {
                        value.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
                )
            }
        }


    }



    /**
     * The `__typename` default is used only when an instance is built in code; parsing always
     * passes the value read from the reply.
     */
    data class OwnedChannel(
            val `__typename`: String = "Channel",
            val id: String,
            val name: String?,
            val description: String?,
            val channelUsers: List<ChannelUser>
    ) {

        companion object {
            /**
             * `invoke` and `marshaller` address these fields by position, so inserting or
             * reordering an entry means updating every index in both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forList("channelUsers", "channelUsers", null, false, null)
            )


            /**
             * Only `name` and `description` may be null. For example, `"name": null` gives `name
             * == null`, while `"id": null` or a null `channelUsers` list throws at the `!!`.
             */
            operator fun invoke(reader: ResponseReader): OwnedChannel {
                return OwnedChannel(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readList(RESPONSE_FIELDS[4], { reader ->
                            reader.readObject<ChannelUser> { reader ->
                                ChannelUser(reader)
                            }
                        })!!.map { it!! }
                )
            }

            /**
             * Mapper for reading one channel on its own, delegating to `invoke`.
             */
            fun Mapper(): ResponseFieldMapper<OwnedChannel> {
                return ResponseFieldMapper { responseReader ->
                    OwnedChannel(responseReader)
                }
            }
        }

        /**
         * Writes the fields in the same order and with the same descriptors as `invoke` reads
         * them, so a write followed by a read yields an equal object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
            writer ->
          writer.writeString(RESPONSE_FIELDS[0], `__typename`)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], description)
        // The null-safe `forEach` writes no items when the list is null, instead of throwing.
        writer.writeList(RESPONSE_FIELDS[4],channelUsers,{
            value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        )
        }
    }

    /**
     * One member entry of a channel. `user` carries the member's profile through `UserFragment`.
     */
    data class ChannelUser(
            val `__typename`: String = "ChannelUser",
            val id: String,
            val channelId: String,
            val createdAt: ZonedDateTime,
            val updatedAt: ZonedDateTime,
            val hasLeaved: Boolean,
            val isChannelAdmin: Boolean,
            val notSeenMessageCount: Int,
            val channelDisplayName: String,
            val user: User
    ) {

        companion object {
            /**
             * `id` uses the ID scalar and `channelId` the UUID scalar, and both end up as Strings.
             * The two timestamps use the DATETIME scalar, so they are decoded to `ZonedDateTime`
             * by whichever DATETIME adapter the runtime is given.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("channelId", "channelId", null, false, CustomType.UUID, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
                    ResponseField.forBoolean("hasLeaved", "hasLeaved", null, false, null),
                    ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
                    ResponseField.forInt("notSeenMessageCount", "notSeenMessageCount", null, false, null),
                    ResponseField.forString("channelDisplayName", "channelDisplayName", null, false, null),
                    ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * Every field here is non-null, so a null or missing value for any of the ten fields
             * throws at its `!!` and fails the whole response.
             */
            operator fun invoke(reader: ResponseReader): ChannelUser {
                return ChannelUser(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<ZonedDateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<ZonedDateTime>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
                        reader.readBoolean(RESPONSE_FIELDS[5])!!,
                        reader.readBoolean(RESPONSE_FIELDS[6])!!,
                        reader.readInt(RESPONSE_FIELDS[7])!!,
                        reader.readString(RESPONSE_FIELDS[8])!!,
                        reader.readObject<User>(RESPONSE_FIELDS[9]) { reader ->
                            User(reader)
                        }!!
                )
            }

            /**
             * Mapper for reading one member entry on its own, delegating to `invoke`.
             */
            fun Mapper(): ResponseFieldMapper<ChannelUser> {
                return ResponseFieldMapper { responseReader ->
                    ChannelUser(responseReader)
                }
            }
        }


        /**
         * Mirrors `invoke` position by position; the timestamps are written back through the same
         * DATETIME adapter that decoded them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
           writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, channelId)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, updatedAt)
            writer.writeBoolean(RESPONSE_FIELDS[5], hasLeaved)
            writer.writeBoolean(RESPONSE_FIELDS[6], isChannelAdmin)
            writer.writeInt(RESPONSE_FIELDS[7], notSeenMessageCount)
            writer.writeString(RESPONSE_FIELDS[8], channelDisplayName)
            // The nested user is written as its own object through `User.marshaller`, which in
            // turn writes the fragment fields.
            writer.writeObject(RESPONSE_FIELDS[9], user.marshaller())
        }
    }

    /**
     * Holds only `__typename` and the fragment wrapper; every other user field lives in
     * `UserFragment`.
     */
    data class User(
            val `__typename`: String = "User",
            val fragments: Fragments
    ) {

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments` is built from the same reader, so `UserFragment` reads its fields from
             * this same JSON object, not from a nested one.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<User> {
                return ResponseFieldMapper { responseReader ->
                    User(responseReader)
                }
            }
        }

        /**
         * After `__typename`, the fragment's fields are written into the same object, matching how
         * `invoke` reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Wrapper holding the fragment data parsed from this user object.
         */
        data class Fragments (
                val userFragment: UserFragment
        ) {
            /**
             * `writeFragment` merges the fragment's fields into the current object rather than
             * nesting them under a key.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{
              writer -> writer.writeFragment(userFragment.marshaller())
            }

            companion object {
                /**
                 * The descriptor lists no type conditions, so `readFragment` does not filter on
                 * the `__typename` value and reads the fragment for every user object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If `readFragment` returns null, the `!!` throws and the member entry fails to
                 * parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
                                UserFragment(reader)
                            }!!
                    )
                }


                /**
                 * Mapper for reading the fragment wrapper on its own, delegating to `invoke`.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        Fragments(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Sends the full document without the persisted-query extension, and encodes the UUID variable
     * with the default adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    }

    /**
     * Same request shape as above, but the caller's adapters encode the `channelId` variable.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters)

    }

    /**
     * Lets the caller choose the request shape. For example, `autoPersistQueries = true` with
     * `withQueryDocument = false` sends only the hash-based extension and no query text.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Every `parse` overload ends in the two-argument `BufferedSource` form below; this one uses
     * the default adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The parser reads the `data` and `errors` sections of the JSON reply and builds `Data`
     * through `responseFieldMapper()`, decoding custom scalars with the given adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
                source = source,
                operation = this,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Uses the default adapters, so the DATETIME fields depend on whatever those adapters provide.
     */
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Copies the bytes into a fresh okio `Buffer` so the `BufferedSource` path above can parse
     * them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

}
