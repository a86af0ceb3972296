/*
 * Defines a GraphQL mutation for Apollo Android that applies an event profile for one event id and
 * reads back the person the server returns. A request body is composed from the minified
 * QUERY_DOCUMENT or OPERATION_ID, plus variables holding eventId. Response bytes go to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then
 * Core_applyEventProfile, then Fragments, each reading its own RESPONSE_FIELDS in order. The
 * marshaller methods walk the same tree to write a parsed result back out.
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
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only eventId is a constructor property, so equals, hashCode and copy of this data class depend
 * on eventId alone.
 */
data class ApplyEventProfileMutation(val eventId: String) : Mutation<ApplyEventProfileMutation.Data, ApplyEventProfileMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader -> Data(reader) }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Every other parse overload ends here, so response handling for this operation goes through
    // this single call.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can read them.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Falls back to ScalarTypeAdapters.DEFAULT, so custom scalars are handled only by the built-in
    // adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // With autoPersistQueries true the body can identify the operation by OPERATION_ID, and
    // withQueryDocument decides whether the document text is sent as well.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Both shorter overloads pass false and true, so they always send the full document and no
    // persisted-query request.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  @Transient
  private val variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call, so a caller that changes the result does not alter this
      // operation.
      val result = mutableMapOf<String, Any?>()
      result["eventId"] = eventId
      return result
    }
  }

  data class Core_applyEventProfile(
    val __typename: String = "Core_SelfUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment fields are written through the same writer as __typename, mirroring invoke,
        // which reads both from one reader.
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val basicPersonInfo: BasicPersonInfo?) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(this.basicPersonInfo?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists the response types the fragment applies to; Apollo reads the
         * fragment only when __typename matches one of them, otherwise basicPersonInfo is null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
                            "Core_ConnectionUser", "Core_PublicAttendee",
                            "Core_SelfAttendee", "Core_ConnectionAttendee",
                            "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser",
                            "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_Contact")))))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> Fragments(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(basicPersonInfo = reader.readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) {
            reader -> BasicPersonInfo(reader) })
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Core_applyEventProfile> {
        return ResponseFieldMapper { reader -> Core_applyEventProfile(reader) }
      }

      operator fun invoke(reader: ResponseReader): Core_applyEventProfile {
        return Core_applyEventProfile(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }
    }
  }

  data class Data(val core_applyEventProfile: Core_applyEventProfile) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeObject(Data.RESPONSE_FIELDS[0], this.core_applyEventProfile.marshaller())
      }
    }

    companion object {
      /**
       * The _eventId argument points at the eventId variable, so the value comes from variables;
       * false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_applyEventProfile", "Core_applyEventProfile",
              mapOf("_eventId" to mapOf(
                "kind" to "Variable",
                "variableName" to "eventId")), false, null))

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data(reader) }
      }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes a missing Core_applyEventProfile throw NullPointerException during parsing,
        // so Data never holds null.
        return Data(core_applyEventProfile = reader.readObject<Core_applyEventProfile>(RESPONSE_FIELDS[0]) {
          reader -> Core_applyEventProfile(reader) }!!)
      }
    }
  }

  companion object {
    /**
     * Used by composeRequestBody to identify this operation when persisted queries are requested.
     */
    const val OPERATION_ID: String =
        "ea998fc49d85fe02b546248784598d7833cf64803dfa868dc8c1eec37e278250"

    /**
     * Minified once at class load; both fragment definitions are appended so the server can
     * resolve ...BasicPersonInfo and the nested ...UserInfo spread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation ApplyEventProfile(\$eventId:ID!) {\n"
          + "  Core_applyEventProfile(_eventId: \$eventId) {\n"
          + "    __typename\n"
          + "    ...BasicPersonInfo\n" + "  }\n" + "}\n" + "fragment BasicPersonInfo on Core_PublicPersonInterface {\n"
          + "  __typename\n"
          + "  firstName\n"
          + "  lastName\n"
          + "  jobTitle\n"
          + "  organization\n"
          + "  photoUrl(size: ORIGINAL)\n"
          + "  photoThumbnail: photoUrl(size: SMALL)\n"
          + "  userStatus\n" + "  userInfo {\n" + "    __typename\n" + "    ...UserInfo\n" + "  }\n" + "}\n"
          + "fragment UserInfo on Core_UserInfo {\n" + "  __typename\n" + "  hasReceivedRequest\n"
          + "  hasSentRequest\n" + "  isConnected\n" + "  isSelf\n" + "  isUser\n" + "  presenceStatus\n" + "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same name as the mutation in QUERY_DOCUMENT.
      override fun name(): String = "ApplyEventProfile"
    }
  }
}
