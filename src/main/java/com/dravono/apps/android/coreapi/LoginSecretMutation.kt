/*
 * Defines one GraphQL login mutation for the Apollo client: the instance carries the key and
 * secret variables, and the companion holds the query document, operation id and name. Requests
 * are built by OperationRequestBodyComposer from this object's variables and document. Every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 * Data reads Auth_loginUsingSecret, which reads Session, which reads the Auth_Session fragment
 * through Fragments. Each nested type's marshaller writes its fields in the same order and with
 * the same RESPONSE_FIELDS entries that its invoke reads, so the two must change together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.coreapi.fragment.Auth_Session
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor values are sent as non-null String variables. Data-class equality and copy
 * cover only key and secret, because the variables object is not a constructor property.
 */
data class LoginSecretMutation(
    val key: String,
    val secret: String
) : Mutation<LoginSecretMutation.Data, LoginSecretMutation.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The names written here must match the $key and $secret declarations in
                    // QUERY_DOCUMENT and the variableName entries in Data.RESPONSE_FIELDS, or the
                    // server sees unbound variables.
                    writer.writeString("key", key)
                    writer.writeString("secret", secret)
                }
            }
        }

        // Builds a new map on each call with the same two entries that marshal writes.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("key", key)
            put("secret", secret)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed and the exposed type here, so no wrapping is needed and null passes
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // With autoPersistQueries false and withQueryDocument true, the body always carries the
        // full query text rather than only the operation id.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a new okio Buffer so that byte input shares the BufferedSource
        // parsing path.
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

    override fun name(): OperationName = OPERATION_NAME

    data class Session(
        val __typename: String = "Auth_Session",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment write its own fields into the same writer,
         * mirroring the read order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Session> {
                return ResponseFieldMapper { responseReader -> Session(responseReader) }
            }

            /**
             * The !! makes a missing __typename throw NullPointerException. The fragment is then
             * read from this same reader, because its fields sit at the session object's level and
             * not in a nested object.
             */
            operator fun invoke(reader: ResponseReader): Session {
                return Session(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(val auth_Session: Auth_Session) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(auth_Session.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment uses the __typename entry to decide whether the fragment
                    // applies. If the reader returns null, the !! throws, so a session that does
                    // not match Auth_Session fails the whole parse.
                    val auth_Session = reader.readFragment<Auth_Session>(RESPONSE_FIELDS[0]) { readerI ->
                        Auth_Session(readerI)
                    }!!

                    return Fragments(auth_Session)
                }
            }
        }
    }

    /**
     * accessToken is required and refreshToken may be null. The default __typename only applies
     * when the class is built by hand; invoke always takes the value from the response.
     */
    data class Auth_loginUsingSecret(
        val __typename: String = "Auth_Connexion",
        val accessToken: String,
        val refreshToken: String?,
        val session: Session
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], accessToken)
                writer.writeString(
                    RESPONSE_FIELDS[2], refreshToken)
                writer.writeObject(RESPONSE_FIELDS[3], session.marshaller())
            }
        }

        companion object {
            /**
             * Indices 0 to 3 are shared by marshaller and invoke. Only refreshToken is declared
             * optional (the true flag), which matches its nullable property and the plain read
             * without !!.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("accessToken", "accessToken", null, false, null),
                ResponseField.forString("refreshToken", "refreshToken", null, true, null),
                ResponseField.forObject("session", "session", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Auth_loginUsingSecret> {
                return ResponseFieldMapper { responseReader -> Auth_loginUsingSecret(responseReader) }
            }

            operator fun invoke(reader: ResponseReader): Auth_loginUsingSecret {
                return Auth_loginUsingSecret(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    accessToken = reader.readString(RESPONSE_FIELDS[1])!!,
                    refreshToken = reader.readString(RESPONSE_FIELDS[2]),
                    session = reader.readObject<Session>(RESPONSE_FIELDS[3]) { readerI -> Session(readerI) }!!
                )
            }
        }
    }

    data class Data(val auth_loginUsingSecret: Auth_loginUsingSecret) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], auth_loginUsingSecret.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map binds each field argument to an operation variable by name. For
             * example, "key" resolves through variableName "key" to the value put in by valueMap.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "Auth_loginUsingSecret", "Auth_loginUsingSecret", mapOf(
                        "key" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "key"
                        ),
                        "secret" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "secret"
                        )
                    ), false, null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> Data(responseReader) }
            }

            /**
             * A null Auth_loginUsingSecret object in the response makes the !! throw
             * NullPointerException, so Data is never built with that field missing.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    auth_loginUsingSecret = reader.readObject<Auth_loginUsingSecret>(RESPONSE_FIELDS[0]) { readerI ->
                        Auth_loginUsingSecret(readerI)
                    }!!
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID = "49b3d775609f288b66b38cd70389fabedbaa921567b68992404244c6f87ad4f5"

        /**
         * Minified once when the companion is initialized. The document declares the Auth_Session
         * fragment itself, and the session fields it selects are read by the Auth_Session type
         * through Fragments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """mutation LoginSecretMutation(${'$'}key: String!, ${'$'}secret: String!) {
  Auth_loginUsingSecret(key: ${'$'}key, secret: ${'$'}secret) {
    __typename
    accessToken
    refreshToken
    session {
      __typename
      ...Auth_Session
    }
  }
}
fragment Auth_Session on Auth_Session {
  __typename
  id
  user {
    __typename
    id
    hasPassword
    emails {
      __typename
      address
      isPrimary
    }
  }
}"""
        )

        /**
         * Returns the same name as the mutation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LoginSecretMutation"
        }
    }
}
