/*
 * Defines a GraphQL mutation that sends a key and a secret as two string variables and turns the
 * reply into typed, immutable Kotlin objects. Requests are built by OperationRequestBodyComposer
 * from this object, its variables and the minified query document. Replies go through one of the
 * parse overloads into SimpleOperationResponseParser, which calls responseFieldMapper and so
 * Data.invoke. Data.invoke reads Auth_resetAndLoginUsingSecret, which reads Session, whose
 * Fragments reads the shared Auth_Session fragment. Each level reads and writes its fields through
 * its own RESPONSE_FIELDS array, so the array order, the index used in invoke and the index used
 * in marshaller must stay in step with the query document.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.coreapi.fragment.Auth_Session
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ResetAndLoginMutation(
  val key: String,
  val secret: String
) : Mutation<ResetAndLoginMutation.Data, ResetAndLoginMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("key" to key,
        "secret" to secret)

    override fun marshaller(): InputFieldMarshaller {
      // Both values are non-null Strings, so each writeString call always writes a value.
      return InputFieldMarshaller { writer ->
        writer.writeString("key", key)
        writer.writeString("secret", secret)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Like the no-argument overload, this turns automatic persisted queries off and always includes
   * the full query text. It differs only in taking the scalar adapters from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
      withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this,
      autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters =
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(operation = this,
      autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * The same variables object is returned on every call. It holds the values given when this
   * mutation was built.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    // Each map call builds a new Data from the reader. This is the entry point that
    // SimpleOperationResponseParser uses.
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * The wrapped type is Data itself, so the data is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into a fresh okio Buffer so the BufferedSource path can parse them. The
   * no-adapter overloads fill in ScalarTypeAdapters.DEFAULT and end up on the same path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val auth_resetAndLoginUsingSecret: Auth_resetAndLoginUsingSecret
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          auth_resetAndLoginUsingSecret.marshaller())
    }

    companion object {
      /**
       * The single root field uses the same response name and field name. Its arguments are
       * references to the "key" and "secret" variables, not literal values. The false flag marks
       * the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "Auth_resetAndLoginUsingSecret", "Auth_resetAndLoginUsingSecret", mapOf(
          "key" to mapOf(
          "kind" to "Variable",
          "variableName" to "key"
          ),
          "secret" to mapOf(
          "kind" to "Variable",
          "variableName" to "secret"
          )
          ), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // The field is declared non-null, so a null object from the reader causes the !! to
          // throw a NullPointerException instead of building a Data.
          val auth_resetAndLoginUsingSecretFieldValue = readObject<Auth_resetAndLoginUsingSecret>(RESPONSE_FIELDS[0]) {
            Auth_resetAndLoginUsingSecret(it)
          }!!
          Data(auth_resetAndLoginUsingSecret = auth_resetAndLoginUsingSecretFieldValue)
        }
      }
    }
  }

  /**
   * The "Auth_Connexion" default applies only when code builds this class by hand. invoke always
   * passes the __typename it read from the reply.
   */
  data class Auth_resetAndLoginUsingSecret(
    val __typename: String = "Auth_Connexion",
    val accessToken: String,
    val refreshToken: String?,
    val session: Session
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.accessToken)
      writer.writeString(RESPONSE_FIELDS[2], this.refreshToken)
      writer.writeObject(RESPONSE_FIELDS[3], this.session.marshaller())
    }

    companion object {
      /**
       * Index order here is fixed: 0 is __typename, 1 is accessToken, 2 is refreshToken and 3 is
       * session. Both marshaller and invoke use these indices. refreshToken is the only entry
       * flagged optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("accessToken", "accessToken", null, false, null),
          ResponseField.forString("refreshToken", "refreshToken", null, true, null),
          ResponseField.forObject("session", "session", null, false, null))

      fun Mapper(): ResponseFieldMapper<Auth_resetAndLoginUsingSecret> =
          object : ResponseFieldMapper<Auth_resetAndLoginUsingSecret> {
        override fun map(responseReader: ResponseReader): Auth_resetAndLoginUsingSecret =
            Auth_resetAndLoginUsingSecret.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Auth_resetAndLoginUsingSecret = reader.run {
        val __typenameFieldValue = readString(RESPONSE_FIELDS[0])!!
        val accessTokenFieldValue = readString(RESPONSE_FIELDS[1])!!
        // This is the one read here without !!, so a null or missing refreshToken is kept as null.
        val refreshTokenFieldValue = readString(RESPONSE_FIELDS[2])
        val sessionFieldValue = readObject<Session>(RESPONSE_FIELDS[3]) {
          Session(it)
        }!!
        Auth_resetAndLoginUsingSecret(__typename = __typenameFieldValue,
        accessToken = accessTokenFieldValue, refreshToken = refreshTokenFieldValue,
            session = sessionFieldValue)
      }
    }
  }

  /**
   * Session keeps its own __typename plus a Fragments wrapper. The fragment's fields are read from
   * the same JSON object as this class, not from a nested one.
   */
  data class Session(
    val __typename: String = "Auth_Session",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment's marshaller writes into the same writer, so its fields sit next to
      // __typename at this level of the output.
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Session> = object : ResponseFieldMapper<Session> {
        override fun map(responseReader: ResponseReader): Session = Session.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Session = reader.run {
        val __typenameFieldValue = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so Fragments reads the Auth_Session fields from the
        // session object that is already open.
        val fragmentsFieldValue = Fragments(this)
        Session(__typename = __typenameFieldValue, fragments = fragmentsFieldValue)
      }
    }

    data class Fragments(
      val auth_Session: Auth_Session
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.auth_Session.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename. readFragment uses it with the reader
         * positioned on the enclosing session object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes the Auth_Session fragment required. If readFragment returns null,
          // building Session throws.
          val auth_SessionFieldValue = readFragment<Auth_Session>(RESPONSE_FIELDS[0]) {
            Auth_Session.invoke(it)
          }!!
          Fragments(auth_Session = auth_SessionFieldValue)
        }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string as-is.
     */
    const val OPERATION_ID: String = "5291bdf265842796ebcb456a45048b83b594097abddfd16723e1b438e1c134a1"

    /**
     * The raw string writes each variable's dollar sign as ${'$'} because raw strings have no
     * escapes. trimMargin removes everything up to each "|", and minify then compacts the text.
     * The selections must match the RESPONSE_FIELDS arrays above and the Auth_Session fragment
     * parser.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation ResetAndLoginMutation(${'$'}key: String!, ${'$'}secret: String!) {
        |  Auth_resetAndLoginUsingSecret(key: ${'$'}key, secret: ${'$'}secret) {
        |    __typename
        |    accessToken
        |    refreshToken
        |    session {
        |      __typename
        |      ...Auth_Session
        |    }
        |  }
        |}
        |fragment Auth_Session on Auth_Session {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    id
        |    hasPassword
        |    emails {
        |      __typename
        |      address
        |      isPrimary
        |    }
        |  }
        |}""".trimMargin())

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ResetAndLoginMutation"
    }
  }
}
