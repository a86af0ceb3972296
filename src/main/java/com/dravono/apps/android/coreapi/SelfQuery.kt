/*
 * Defines a GraphQL query with no variables that fetches the signed-in user's Auth_user record and
 * reads the Core_user field twice under two aliases, then maps the JSON response into nested
 * immutable data classes. Every parse overload ends in SimpleOperationResponseParser with this
 * query, which uses responseFieldMapper to build Data; Data then builds AuthContext and the two
 * union wrappers, and those build their own children. Each nested type follows one pattern: a
 * private RESPONSE_FIELDS array declares response names, server field names and optionality,
 * invoke reads those entries through a ResponseReader, and marshaller writes them back by the same
 * indices. Request bodies come from OperationRequestBodyComposer, given this operation and scalar
 * adapters.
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
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveEmptyPrimaryConstructor", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier"
    )

/**
 * Data serves as both the parsed type and the wrapped type, because wrapData hands back its
 * argument unchanged.
 */
class SelfQuery : Query<SelfQuery.Data, SelfQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant from the companion.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity mapping, so a null Data stays null and a parsed Data reaches callers unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no arguments, so it always reports the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Each call builds a fresh anonymous mapper that delegates to Data.invoke. It behaves the same
   * as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object: ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }


  override fun name(): OperationName  = OPERATION_NAME

  /**
   * Default request body: it always embeds the full query document, turns automatic persisted
   * queries off and uses the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )


  /**
   * Same as the default overload, but the caller supplies the scalar adapters. The document is
   * still embedded and persisted-query mode stays off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The only overload that lets the caller choose whether to send the document and whether to use
   * automatic persisted queries. The other two fix those flags at false and true.
   */
  override
  fun composeRequestBody(
    autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Core parser. The three overloads below all end here, and an IOException from reading the
   * source propagates to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(
    source,
    this,
    scalarTypeAdapters
  )

  /**
   * Wraps the bytes in a new okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(
    Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which decide how the CustomType.ID fields are decoded.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Byte-string form with default adapters. It goes through the ByteString overload and then the
   * core parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * A GraphQL response mapper for all fields
   */
  data class Data(
    val authContext: AuthContext,
    val requiredUserInfo: RequiredUserInfo?,
    val additionalUserInfo: AdditionalUserInfo?
  ) : Operation.Data {
    // Writes the three aliased fields by index into RESPONSE_FIELDS. The optional children pass a
    // null marshaller when absent, while authContext is always present.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], authContext.marshaller())
      it.writeObject(RESPONSE_FIELDS[1], requiredUserInfo?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], additionalUserInfo?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 both select the server field Core_user under different aliases, so the
       * response carries two separate JSON objects for the same field. Only entry 0 is
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            responseName = "authContext",
            fieldName = "Auth_user",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forObject(
            responseName = "requiredUserInfo",
            fieldName = "Core_user",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forObject(
            responseName = "additionalUserInfo",
            fieldName = "Core_user",
            arguments = null,
            optional = true,
            conditions = null
        )
      )

      /**
       * Standalone mapper with the same result as SelfQuery.responseFieldMapper(). Both delegate
       * to invoke below.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }

      /**
       * authContext is forced with !!, so a null Auth_user in the response throws
       * NullPointerException here. A null for either Core_user alias leaves that property null
       * instead.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val authContext = reader.readObject<AuthContext>(RESPONSE_FIELDS[0]) { reader ->
          AuthContext(reader)
        }!!

        val requiredUserInfo = reader.readObject<RequiredUserInfo>(RESPONSE_FIELDS[1]) { reader ->
          RequiredUserInfo(
            reader
          )
        }

        val additionalUserInfo =
            reader.readObject<AdditionalUserInfo>(RESPONSE_FIELDS[2]) { reader ->
          AdditionalUserInfo(
            reader
          )
        }

        return Data(
          authContext = authContext,
          requiredUserInfo = requiredUserInfo,
          additionalUserInfo = additionalUserInfo
        )
      }
    }
  }

  /**
   * The __typename default only applies when the class is built by hand. invoke always passes the
   * value read from the response.
   */
  data class AuthContext(
    val `__typename`: String = "Auth_User",
    val id: String,
    val hasPassword: Boolean,
    val emails: List<Email>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The array is typed as plain ResponseField, so the ID entry must be cast to CustomTypeField
      // before it can be written through the scalar adapters.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeBoolean(RESPONSE_FIELDS[2], hasPassword)
      // Each email is written as a list item by its own marshaller. The safe call skips the loop
      // when value is null.
      it.writeList(RESPONSE_FIELDS[3], emails) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * All four entries are non-optional, which matches the !! on every read in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("hasPassword", "hasPassword", null, false, null),
        ResponseField.forList("emails", "emails", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AuthContext> = object : ResponseFieldMapper<AuthContext> {
        override fun map(responseReader: ResponseReader): AuthContext = AuthContext(responseReader)
      }

      operator fun invoke(reader: ResponseReader): AuthContext {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        // Assumes the adapter for CustomType.ID yields a String. The !! throws if the id is
        // missing.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        val hasPassword = reader.readBoolean(RESPONSE_FIELDS[2])!!

        // The !! rejects a missing list, and map { it!! } then rejects null elements. For example,
        // [email, null] throws at index 1 instead of producing a one-item list.
        val emails = reader.readList<Email>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Email> { reader ->
            Email(reader)
          }
        }!!.map { it!! }

        return AuthContext(
          `__typename` = `__typename`,
          id = id,
          hasPassword = hasPassword,
          emails = emails
        )
      }
    }
  }

  /**
   * One entry of AuthContext.emails. All three fields are required, and invoke reads them in the
   * order of RESPONSE_FIELDS.
   */
  data class Email(
    val `__typename`: String = "Auth_Email",
    val address: String,
    val isPrimary: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], address)
      it.writeBoolean(RESPONSE_FIELDS[2], isPrimary)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("address", "address", null, false, null),
        ResponseField.forBoolean("isPrimary", "isPrimary", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Email> = object : ResponseFieldMapper<Email> {
        override fun map(responseReader: ResponseReader): Email = Email(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Email {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        val address = reader.readString(RESPONSE_FIELDS[1])!!

        val isPrimary = reader.readBoolean(RESPONSE_FIELDS[2])!!

        return Email(
          `__typename` = `__typename`,
          address = address,
          isPrimary = isPrimary
        )
      }
    }
  }

  /**
   * Wrapper for the requiredUserInfo alias. asCore_SelfUser holds the Core_SelfUser-specific
   * fields and is nullable, to cover objects the type condition does not match.
   */
  data class RequiredUserInfo(
    val `__typename`: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment fields at this same object level rather than as a nested object,
      // passing null when the inline fragment is absent.
      it.writeFragment(asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * The fragment entry is keyed on __typename and carries a type condition naming only
       * Core_SelfUser.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      fun Mapper(): ResponseFieldMapper<RequiredUserInfo> = object : ResponseFieldMapper<RequiredUserInfo> {
        override fun map(responseReader: ResponseReader): RequiredUserInfo = RequiredUserInfo(responseReader)
      }

      operator fun invoke(reader: ResponseReader): RequiredUserInfo {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        // Reads from the same reader as __typename, because inline fragment fields sit on the
        // wrapper's JSON object and not under a child key.
        val asCore_SelfUser = reader.readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser(reader)
        }

        return RequiredUserInfo(
          `__typename` = `__typename`,
          asCore_SelfUser = asCore_SelfUser
        )
      }
    }
  }

  /**
   * Exposes the server's _id field under the name id, as the alias in QUERY_DOCUMENT does.
   */
  data class AsCore_SelfUser(
    val `__typename`: String = "Core_SelfUser",
    val id: String
  ): RequiredUserInfoCore_UserUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * The response name "id" is used for reading the JSON key, and the field name "_id" is what
       * the server schema calls it. Both must match the "id: _id" alias in the query.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = object : ResponseFieldMapper<AsCore_SelfUser> {
        override fun map(responseReader: ResponseReader): AsCore_SelfUser = AsCore_SelfUser(responseReader)
      }

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        val id =
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        return AsCore_SelfUser(
          `__typename` = `__typename`,
          id = id
        )
      }
    }
  }

  /**
   * Common marshaller contract for the inline fragment types of requiredUserInfo. AsCore_SelfUser
   * implements it.
   */
  interface RequiredUserInfoCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Same shape as RequiredUserInfo but a separate type, because this alias selects a different set
   * of Core_SelfUser fields.
   */
  data class AdditionalUserInfo(
    val `__typename`: String = "Core_UserUnion",
    val asCore_SelfUser1: AsCore_SelfUser1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Like RequiredUserInfo, this merges the inline fragment's fields into the current object.
      // It passes null when the typename did not match.
      it.writeFragment(asCore_SelfUser1?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      fun Mapper(): ResponseFieldMapper<AdditionalUserInfo> = object : ResponseFieldMapper<AdditionalUserInfo> {
        override fun map(responseReader: ResponseReader): AdditionalUserInfo = AdditionalUserInfo(responseReader)
      }

      operator fun invoke(reader: ResponseReader): AdditionalUserInfo {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        val asCore_SelfUser1 =
            reader.readFragment<AsCore_SelfUser1>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser1(reader)
        }

        return AdditionalUserInfo(
          `__typename` = `__typename`,
          asCore_SelfUser1 = asCore_SelfUser1
        )
      }
    }
  }

  /**
   * Holds the Core_SelfUser selection of additionalUserInfo. preferences is a required nested
   * object, and fragments carries the spread BasicUserInfo fields.
   */
  data class AsCore_SelfUser1(
    val `__typename`: String = "Core_SelfUser",
    val swapcodeUrl: String,
    val preferences: Preferences,
    val fragments: Fragments
  ): AdditionalUserInfoCore_UserUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], swapcodeUrl)
      it.writeObject(RESPONSE_FIELDS[2], preferences.marshaller())
      // Runs the fragments marshaller on the same writer, so BasicUserInfo's fields are written
      // beside swapcodeUrl and preferences instead of under a separate key.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("swapcodeUrl", "swapcodeUrl", null, false, null),
        ResponseField.forObject("preferences", "preferences", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser1> = object : ResponseFieldMapper<AsCore_SelfUser1> {
        override fun map(responseReader: ResponseReader): AsCore_SelfUser1 = AsCore_SelfUser1(responseReader)
      }

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser1 {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        val swapcodeUrl = reader.readString(RESPONSE_FIELDS[1])!!

        // preferences is non-optional, so a null object throws at the !!.
        val preferences = reader.readObject<Preferences>(RESPONSE_FIELDS[2]) { reader ->
          Preferences(reader)
        }!!

        // Built from the current reader and not from a child object, because named fragment fields
        // live on the same JSON object as this type's own fields.
        val fragments = Fragments(reader)

        return AsCore_SelfUser1(
          `__typename` = `__typename`,
          swapcodeUrl = swapcodeUrl,
          preferences = preferences,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the BasicUserInfo named fragment. basicUserInfo is nullable when the object's typename
     * is outside the type condition below.
     */
    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * This is the only entry. It lists the nine concrete user, attendee and speaker types the
         * fragment can apply to, and Core_SelfUser is among them, so it can match whenever this
         * inline fragment itself matched.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
                "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
                "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser",
                "Core_ConnectionSpeakerUser"))))
        )

        /**
         * Returns a Fragments whose basicUserInfo is null when the fragment read produces no
         * value.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo(reader)
          }

          return Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        /**
         * Unlike the other Mapper functions, this one calls invoke explicitly instead of using
         * constructor-style syntax. The result is the same.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = object: ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return invoke(responseReader)
          }
        }
      }
    }
  }

  /**
   * Nested preferences object of the self user. Both fields are required, and invoke forces each
   * with !!.
   */
  data class Preferences(
    val `__typename`: String = "Core_UserPreferences",
    val hidePresenceStatus: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], hidePresenceStatus)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hidePresenceStatus", "hidePresenceStatus", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Preferences> = object : ResponseFieldMapper<Preferences> {
        override fun map(responseReader: ResponseReader): Preferences = Preferences(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Preferences {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!

        val hidePresenceStatus = reader.readBoolean(RESPONSE_FIELDS[1])!!

        return Preferences(
          `__typename` = `__typename`,
          hidePresenceStatus = hidePresenceStatus
        )
      }
    }
  }

  /**
   * Common marshaller contract for the inline fragment types of additionalUserInfo.
   * AsCore_SelfUser1 implements it.
   */
  interface AdditionalUserInfoCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    const val OPERATION_ID: String = "51ab9564c09a22fd47f1b27b16ac06ee3ca24ac54db769ae3cafa9fd4be9d826"

    /**
     * Minified once when the companion is initialised. Every alias and selection here must stay in
     * step with the RESPONSE_FIELDS arrays above: for example "authContext: Auth_user" matches
     * Data's entry 0, and "id: _id" matches AsCore_SelfUser. The BasicUserInfo, BasicPersonInfo
     * and UserInfo fragment definitions travel with the document, while parsing BasicUserInfo is
     * left to the imported fragment class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query SelfQuery {\n  authContext: Auth_user {\n    __typename\n    id\n    hasPassword\n    emails {\n      __typename\n      address\n      isPrimary\n    }\n  }\n  requiredUserInfo: Core_user {\n    __typename\n    ... on Core_SelfUser {\n      id: _id\n    }\n  }\n  additionalUserInfo: Core_user {\n    __typename\n    ... on Core_SelfUser {\n      ...BasicUserInfo\n      swapcodeUrl\n      preferences {\n        __typename\n        hidePresenceStatus\n      }\n    }\n  }\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}")

    /**
     * Returned by name(), and matches the operation name declared at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SelfQuery"
    }
  }
}
