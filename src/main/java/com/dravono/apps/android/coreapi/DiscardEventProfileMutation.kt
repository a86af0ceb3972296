/*
 * Sends a GraphQL mutation that discards the event profile for one eventId, then reads back the
 * affected person through the BasicPersonInfo fragment. The outer class gives the request composer
 * its operation id, name, minified document and variables. On the way back, parse hands the
 * response to the field mapper, which builds Data, then Core_discardEventProfile, then Fragments,
 * all from one reader. Each nested class also has a marshaller that writes its level back to a
 * ResponseWriter in the same order, using the same RESPONSE_FIELDS entries that its invoke reads.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * eventId is the only input, so two instances are equal exactly when their eventIds match.
 */
data class DiscardEventProfileMutation(val eventId: String) :
    Mutation<DiscardEventProfileMutation.Data, DiscardEventProfileMutation.Data, Operation.Variables> {

  /**
   * Returns the fixed OPERATION_ID constant, which the composer may send with or without the
   * document depending on the autoPersistQueries and withQueryDocument flags.
   */
  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Uses fixed defaults: no persisted-query mode, and the full query document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same defaults as the overload above, plus the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The shared parser drives responseFieldMapper below, so the mapping logic lives in Data.invoke.
   */
  @Throws(IOException::class)
  override fun parse(
      source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a fresh Buffer so they can go through the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(
      byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Returns the data unchanged, since the wrapped type and Data are the same type here.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val core_discardEventProfile: Core_discardEventProfile) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes under the same field definition that invoke reads, so a marshalled Data can be
          // read back by the mapper.
          writer.writeObject(RESPONSE_FIELDS[0], core_discardEventProfile.marshaller())
        }

      }
    }


    companion object {
      /**
       * The server field takes the argument _eventId, filled from the operation variable eventId,
       * and the false flag marks it non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_discardEventProfile", "Core_discardEventProfile", mapOf("_eventId" to mapOf("kind" to "Variable", "variableName" to "eventId")), false, null))
      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data {
            return Companion.invoke(responseReader)
          }
        }
      }

      operator fun invoke(reader: ResponseReader): Data {
        // If the object comes back null, the !! throws NullPointerException instead of building a
        // Data.
        return Data(core_discardEventProfile = reader.readObject<Core_discardEventProfile>(RESPONSE_FIELDS[0]) { reader ->
          Core_discardEventProfile.invoke(reader)
        }!!
        )

      }
    }

  }

  /**
   * The default __typename only applies when the class is built directly; invoke always supplies
   * the value read from the response.
   */
  data class Core_discardEventProfile(val `__typename`: String = "Core_SelfUser", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], `__typename`)

          // Fragment fields go into the same writer, so they appear flat beside __typename rather
          // than nested.
          fragments.marshaller().marshal(writer)
        }

      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
      fun Mapper(): ResponseFieldMapper<Core_discardEventProfile> {
        return object : ResponseFieldMapper<Core_discardEventProfile> {
          override fun map(responseReader: ResponseReader): Core_discardEventProfile {
            return Companion.invoke(responseReader)
          }
        }
      }

      operator fun invoke(reader: ResponseReader): Core_discardEventProfile {
        // __typename is read first, then Fragments reads the fragment from the same reader
        // position.
        return Core_discardEventProfile(`__typename` = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.invoke(reader)

        )

      }
    }


    data class Fragments(val basicPersonInfo: BasicPersonInfo?) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // A null basicPersonInfo passes null on to writeFragment.
            writer.writeFragment(basicPersonInfo?.marshaller())
          }

        }
      }


      companion object {
        // The fragment is only read for these concrete types
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_Contact")))))
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments {
              return Companion.invoke(responseReader)
            }
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // When the response's __typename is not in the condition list, no fragment is read and
          // basicPersonInfo stays null. For example, Core_PublicAttendee matches, but a type
          // outside the list gives null.
          return Fragments(basicPersonInfo = reader.readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicPersonInfo.invoke(reader)
          })

        }
      }


    }
  }

  companion object {
    const val OPERATION_ID: String = "e295a95b3d2875837b15155c45245c786cae8b0ca3053b1aa396239269495ac8"

    /**
     * The document spreads BasicPersonInfo, which in turn spreads UserInfo, so both fragment
     * definitions must travel with the mutation. The minifier shrinks the whitespace before
     * sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation DiscardEventProfile(\$eventId:ID!) {\n  Core_discardEventProfile(_eventId: \$eventId) {\n    __typename\n    ...BasicPersonInfo\n  }\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared inside QUERY_DOCUMENT.
      override fun name(): String = "DiscardEventProfile"
    }

  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds a single entry, keyed by the same name as the $eventId variable in the document.
    override fun valueMap(): Map<String, Any?> = mutableMapOf("eventId" to eventId)

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }

  }
}
