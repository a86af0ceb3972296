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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MyMatchmakingCriteriaQuery(
    val userId: String
) : Query<MyMatchmakingCriteriaQuery.Data, MyMatchmakingCriteriaQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is returned as-is because the query's data and wrapped types are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key must match the $userId variable name in QUERY_DOCUMENT and the
            // "variableName" in the criteria field arguments, or the argument resolves to nothing.
            result["userId"] = userId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Written as the ID custom type so any registered adapter for ID is applied
                    // when the variables are serialized.
                    writer.writeCustom("userId", CustomType.ID, userId)
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val criteria: Criteria?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], criteria?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "criteria",
                    "Core_user",
                    mapOf(
                        "_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "userId"
                        )
                    ),
                    true,
                    null
                )
            )

            fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    criteria = readObject<Criteria>(RESPONSE_FIELDS[0]) { reader ->
                        Criteria.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data.invoke(reader) }
            }
        }
    }

    data class Criteria(
        val __typename: String = "Core_UserUnion",
        val asCore_SelfUser: AsCore_SelfUser?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null fragment writes nothing, which keeps a non-self user's cached record
                // limited to __typename.
                writer.writeFragment(asCore_SelfUser?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                // Inline fragment that only applies when the user is a Core_SelfUser
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))
                    )
                )
            )

            fun invoke(reader: ResponseReader): Criteria = reader.run {
                Criteria(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
                        AsCore_SelfUser.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Criteria> {
                return ResponseFieldMapper { reader -> Criteria.invoke(reader) }
            }
        }
    }

    data class AsCore_SelfUser(
        val __typename: String = "Core_SelfUser",
        val lookingForTags: List<String>
    ) : CriteriumCore_UserUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], lookingForTags) { items, listItemWriter ->
                    items?.forEach { listItemWriter.writeString(it) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("lookingForTags", "lookingForTags", null, false, null)
            )

            fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
                AsCore_SelfUser(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    lookingForTags = readList<String>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readString()
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> {
                return ResponseFieldMapper { reader -> AsCore_SelfUser.invoke(reader) }
            }
        }
    }

    interface CriteriumCore_UserUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
        /**
         * Must match the hash the server has stored for QUERY_DOCUMENT when persisted queries are
         * used; editing the query text without updating this sends a mismatched identifier.
         */
        const val OPERATION_ID: String = "496d96285378a090319d35668187ed4ec95d821b50e698e7add5e5b5fe4e8bd5"

        /**
         * Minified once at class load; the alias "criteria" in the text is the response key that
         * Data's field reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query MyMatchmakingCriteriaQuery(\$userId: ID!) {\n  criteria: Core_user(_id: \$userId) {\n    __typename\n    ... on Core_SelfUser {\n      lookingForTags\n    }\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MyMatchmakingCriteriaQuery"
        }
    }
}
