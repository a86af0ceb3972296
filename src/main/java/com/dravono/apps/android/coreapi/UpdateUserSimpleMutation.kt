/*
 * Builds and parses one GraphQL mutation through the Apollo client runtime, which updates a user
 * from optional person, user and override inputs and reads back the updated user. The constructor
 * inputs become the request variables. composeRequestBody sends those variables together with
 * QUERY_DOCUMENT. On the way back, parse hands the response to SimpleOperationResponseParser,
 * which calls responseFieldMapper. That mapper walks Data, then Info, then Fragments, then
 * BasicUserInfo, each reading from the same ResponseReader. The marshaller methods run the same
 * chain in reverse to write the data back out.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Each argument defaults to Input.absent(), which leaves it out of the variables entirely. When
 * overrideData is left out, the server applies the document's default of true.
 */
data class UpdateUserSimpleMutation(
    val personData: Input<Core_PersonInput> = Input.absent(),
    val userData: Input<Core_UserInput> = Input.absent(),
    val overrideData: Input<Boolean> = Input.absent()
) : Mutation<UpdateUserSimpleMutation.Data, UpdateUserSimpleMutation.Data, Operation.Variables> {
    /**
     * The variables object is built from the constructor properties and is not a constructor
     * property itself, so it plays no part in the data class's equals, hashCode or copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Only defined inputs are added, in a fixed insertion order. A defined input holding null
        // is still added as a null entry, which differs from leaving the key out.
        override fun valueMap() = LinkedHashMap<String, Any?>().apply {
            if (personData.defined) {
                put("personData", personData.value)
            }
            if (userData.defined) {
                put("userData", userData.value)
            }
            if (overrideData.defined) {
                put("overrideData", overrideData.value)
            }
        }

        // Mirrors valueMap key for key. When an input object's value is null, its marshaller() is
        // skipped and null is written in its place.
        override fun marshaller() = InputFieldMarshaller {
            if (personData.defined) {
                it.writeObject("personData", personData.value?.marshaller())
            }
            if (userData.defined) {
                it.writeObject("userData", userData.value?.marshaller())
            }
            if (overrideData.defined) {
                it.writeBoolean("overrideData", overrideData.value)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The mutation uses Data both as its raw data type and as its wrapped type, so wrapping
     * returns the same instance.
     */
    override fun wrapData(data: UpdateUserSimpleMutation.Data?) = data

    /**
     * The response parser calls this to turn the top-level data object into a Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<UpdateUserSimpleMutation.Data> = ResponseFieldMapper {
        UpdateUserSimpleMutation.Data.invoke(it)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * info is nullable because its response field is declared optional.
     */
    data class Data(
        val info: Info?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], info?.marshaller())
        }

        companion object {
            /**
             * The response key "info" is an alias for the server field Core_updateUser. Each
             * argument is bound to the variable of the same name instead of a literal, so the
             * values come from valueMap at request time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("info", "Core_updateUser", mapOf<String, Any>(
            "userData" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "userData"
            ),
            "personData" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "personData"
            ),
            "overrideData" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "overrideData"
            )
            ), true, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Data {
                // When the response has null for "info", Info.invoke is not called and info stays
                // null.
                val info = reader.readObject<Info>(RESPONSE_FIELDS[0]) { Info.invoke(it) }
                return Data(info)
            }
        }
    }

    /**
     * The "Core_SelfUser" default only applies when an Info is built in code. Parsing always
     * passes the typename read from the response.
     */
    data class Info(
        val __typename: String = "Core_SelfUser",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same JSON object as __typename rather than into a
            // nested one, matching how the fragment is spread in the query.
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Info> = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Info {
                // This field is declared non-optional, so a missing or null typename makes the !!
                // throw a NullPointerException.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as __typename, because the fragment's
                // fields sit alongside it in one response object.
                val fragments = Fragments.invoke(reader)
                return Info(__typename, fragments)
            }
        }

        data class Fragments(
            val basicUserInfo: BasicUserInfo?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                basicUserInfo?.marshaller().let { basicUserInfo -> it.writeFragment(basicUserInfo) }
            }

            companion object {
                /**
                 * The type condition lists every typename the fragment can apply to. readFragment
                 * only builds BasicUserInfo when the response __typename is in this list. For
                 * example, "Core_SelfUser" produces a BasicUserInfo, while a typename outside the
                 * list leaves basicUserInfo null.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(
            ResponseField.Condition.typeCondition(arrayOf<String>("Core_SelfUser",
            "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
            "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser",
            "Core_ConnectionSpeakerUser"))
            ))
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) {
                        BasicUserInfo.invoke(it)
                    }
                    return Fragments(basicUserInfo)
                }
            }
        }
    }

    /**
     * This default overload does not use automatic persisted queries and always includes the full
     * query document.
     */
    override fun composeRequestBody() = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * Same defaults as the overload above, but lets the caller supply custom scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Full overload. With autoPersistQueries set to true, the body carries OPERATION_ID, and
     * withQueryDocument controls whether the document text is also sent.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Every parse overload ends up here, and parsing then continues through responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters
    )

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString),
            scalarTypeAdapters)

    /**
     * Uses the built-in scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        // Returned by operationId() and used by the request body composer when persisted queries
        // are requested.
        const val OPERATION_ID: String = "8f781a117f8aea366ec1215e3cee38cc19163533bc9c23c9940c296bb519521e"

        // Minified once, when the companion object is initialised. The document must include every
        // fragment it spreads, directly or through other fragments (BasicUserInfo, BasicPersonInfo
        // and UserInfo), or the server cannot resolve the spreads.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation UpdateUserSimpleMutation(\$personData: Core_PersonInput, \$userData: Core_UserInput, \$overrideData: Boolean = true) {\n"
                        + "  info: Core_updateUser(userData: \$userData, personData: \$personData, overrideData: \$overrideData) {\n"
                        + "    __typename\n"
                        + "    ...BasicUserInfo\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment BasicUserInfo on Core_PublicUserInterface {\n"
                        + "  __typename\n"
                        + "  id: _id\n"
                        + "  ...BasicPersonInfo\n"
                        + "}\n"
                        + "fragment BasicPersonInfo on Core_PublicPersonInterface {\n"
                        + "  __typename\n"
                        + "  firstName\n"
                        + "  lastName\n"
                        + "  jobTitle\n"
                        + "  organization\n"
                        + "  photoUrl(size: ORIGINAL)\n"
                        + "  photoThumbnail: photoUrl(size: SMALL)\n"
                        + "  userStatus\n"
                        + "  userInfo {\n"
                        + "    __typename\n"
                        + "    ...UserInfo\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment UserInfo on Core_UserInfo {\n"
                        + "  __typename\n"
                        + "  hasReceivedRequest\n"
                        + "  hasSentRequest\n"
                        + "  isConnected\n"
                        + "  isSelf\n"
                        + "  isUser\n"
                        + "  presenceStatus\n"
                        + "}"
        )

        // Returned by name(). Its value matches the operation name declared in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateUserSimpleMutation"
        }
    }
}
