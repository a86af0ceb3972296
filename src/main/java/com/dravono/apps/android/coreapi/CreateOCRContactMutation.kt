/*
 * Defines a GraphQL mutation that sends one image URL and reads back the created contact with its
 * person-info fields. Request bodies come from OperationRequestBodyComposer, which combines the
 * variables, the query document and the operation id. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper, so parsing goes from Data to
 * Contact to Fragments to OCRPersonInfoFragment. Each nested class keeps its own RESPONSE_FIELDS
 * array. Its invoke reads those fields and its marshaller writes them back, so both must index the
 * same entries.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.OCRPersonInfoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateOCRContactMutation(
  val imageUrl: String
) : Mutation<CreateOCRContactMutation.Data, CreateOCRContactMutation.Data,
    Operation.Variables> {
  /**
   * Marked transient so the JVM field is left out of Java serialization. Equality ignores it too,
   * because data class equals uses only the primary constructor property imageUrl.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, with one key that must match the $imageUrl variable declared
    // in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["imageUrl"] = this@CreateOCRContactMutation.imageUrl
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
 // The key written here must be spelled exactly as the variable in the query document, or the
 // server receives no value for the required String! argument.
 writer.writeString("imageUrl", this@CreateOCRContactMutation.imageUrl) 
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  /**
   * The positional flags follow the three-argument overload below: autoPersistQueries is false and
   * withQueryDocument is true, so the full document text is sent.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped type in the Mutation type parameters, so no conversion is
   * needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this to turn the top-level response object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): CreateOCRContactMutation.Data = Data.invoke(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Overloads without adapters pass ScalarTypeAdapters.DEFAULT. The ByteString versions copy the
   * bytes into an okio Buffer and then fall through to the BufferedSource version.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * contact is nullable because its ResponseField is declared optional (the true argument).
   */
  data class Data(
    val contact: Contact?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
 writer.writeObject(RESPONSE_FIELDS[0], contact?.marshaller()) 
      }
    }

    companion object {
      /**
       * The response name "contact" is the alias for server field Core_createOCRContact. Its
       * imageUrl argument is a reference to the operation variable, not a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("contact", "Core_createOCRContact", mapOf(
                "imageUrl" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "imageUrl"
                )
              ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
 // Only index 0 exists here. The lambda builds a Contact from the reader positioned on the nested
 // object.
 val contact = reader.readObject<Contact>(RESPONSE_FIELDS[0]) { reader -> Contact(reader) } 
        return Data(contact)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): CreateOCRContactMutation.Data = invoke(responseReader)
      }
    }
  }

  /**
   * The __typename default is only a constructor fallback. invoke always passes the value read
   * from the response.
   */
  data class Contact(
    val __typename: String = "Core_OCRContact",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
 fragments.marshaller().marshal(writer) 
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
 ResponseField.forString("__typename", "__typename", null, false, null) 
      )

      operator fun invoke(reader: ResponseReader): Contact {
        // The !! throws if __typename is missing or null, matching the non-optional (false)
        // declaration of the field.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
 // Fragments reads from the same reader as Contact, because the fragment is spread directly into
 // the contact selection and its fields sit at the same level.
 val fragments = Fragments(reader) 
        return Contact(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Contact> = object : ResponseFieldMapper<Contact> {
        override fun map(responseReader: ResponseReader): CreateOCRContactMutation.Contact = invoke(responseReader)
      }
    }

    data class Fragments(
      val oCRPersonInfoFragment: OCRPersonInfoFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
 oCRPersonInfoFragment?.marshaller().let { writer.writeFragment(it) } 
        }
      }

      companion object {
        // The fragment is only read when the object is one of these person types
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_ConnectionUser", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_ConnectionContact", "Core_OCRContact", "Core_Contact")))))

        /**
         * The lambda builds OCRPersonInfoFragment from the reader it is given. The property is
         * nullable, so Fragments can hold no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment<OCRPersonInfoFragment>(RESPONSE_FIELDS[0]) { reader1 ->
          OCRPersonInfoFragment(reader1)
        })

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): CreateOCRContactMutation.Contact.Fragments = invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() to identify this operation in request bodies.
     */
    const val OPERATION_ID: String =
        "2183ec301b8453d7bab75e4104fd88d76996accaff97283adf6315d18482aaf9"

    /**
     * Minified once at class initialisation. trimMargin removes each leading |. ${'$'} produces a
     * literal $, because a bare $imageUrl would start a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation CreateOCRContact(${'$'}imageUrl: String!) {
        |  contact: Core_createOCRContact(imageUrl:${'$'}imageUrl) {
        |    __typename
        |    ...OCRPersonInfoFragment
        |  }
        |}
        |fragment OCRPersonInfoFragment on Core_PersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  email
        |  websiteUrl
        |  phoneNumbers {
        |    __typename
        |    type
        |    number
        |    formattedNumber
        |    countryCode
        |  }
        |}""".trimMargin())

    /**
     * The name must match "CreateOCRContact" in the mutation header of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateOCRContact"
    }
  }
}
