/*
 * Describes one GraphQL mutation that creates a contact, for the Apollo runtime that sends it and
 * reads its result. The constructor values become request variables through the variables object,
 * where the two optional inputs are left out unless defined. Request bodies are built by
 * OperationRequestBodyComposer from this operation's document, name and variables. Responses go
 * through SimpleOperationResponseParser into responseFieldMapper, which reads Data, then
 * Core_createContact, then Fragments and finally BasicPersonInfo from the same reader. Each
 * level's marshaller writes the same fields back in the same order in which they were read.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * imageUrl and eventId default to Input.absent(), so a caller who omits them sends no such
 * variable at all. personData has no default and must always be given.
 */
data class CreateContactMutation(
        val imageUrl: Input<String> = Input.absent(),
        val personData: Core_PersonInput,
        val eventId: Input<String> = Input.absent()
):
        Mutation<CreateContactMutation.Data, CreateContactMutation.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization of this data class. The object reads the constructor vals, so
     * its output follows them directly.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // imageUrl goes out as a plain string, but eventId is written through CustomType.ID,
            // so its encoding depends on the adapter the ScalarTypeAdapters map holds for ID.
            return InputFieldMarshaller.Companion.invoke { writer ->
                if(imageUrl.defined) {
                    writer.writeString("imageUrl", imageUrl.value)
                }
                // personData is declared non-null in the document, so it is written
                // unconditionally as a nested object built by its own marshaller.
                writer.writeObject("personData", personData.marshaller())
                if(eventId.defined) {
                    writer.writeCustom("eventId", CustomType.ID, eventId.value)
                }
            }

        }

        // Uses the same keys and the same defined checks as marshaller, but stores personData as
        // the Core_PersonInput object rather than its marshalled fields. For example, with only
        // personData given, the map holds the single key "personData".
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if(imageUrl.defined) {
                result["imageUrl"] = imageUrl.value
            }
            result["personData"] = personData
            if(eventId.defined) {
                result["eventId"] = eventId.value
            }
            return result
        }
    }
    
    companion object {
        /**
         * Returned by operationId() and passed to the request composer along with the rest of the
         * operation.
         */
        const val OPERATION_ID: String = "ee8e9abbc7ff516301e95de664a5721af78acc8d1d7c9324c39b6df45e5c0be8"
        /**
         * The selection spreads BasicPersonInfo, which in turn spreads UserInfo, so both fragment
         * definitions must be in this text. The alias id: _id is what lets the reader find the
         * value under "id".
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateContactMutation(${'$'}imageUrl: String, ${'$'}personData: Core_PersonInput!, ${'$'}eventId: ID) {\n" +
                "  Core_createContact(imageUrl: ${'$'}imageUrl, personData: ${'$'}personData, eventId: ${'$'}eventId) {\n" +
                "    __typename\n" +
                "    id: _id\n" +
                "    ...BasicPersonInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
                "  __typename\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  jobTitle\n" +
                "  organization\n" +
                "  photoUrl(size: ORIGINAL)\n" +
                "  photoThumbnail: photoUrl(size: SMALL)\n" +
                "  userStatus\n" +
                "  userInfo {\n" +
                "    __typename\n" +
                "    ...UserInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment UserInfo on Core_UserInfo {\n" +
                "  __typename\n" +
                "  hasReceivedRequest\n" +
                "  hasSentRequest\n" +
                "  isConnected\n" +
                "  isSelf\n" +
                "  isUser\n" +
                "  presenceStatus\n" +
                "}")
        /**
         * Matches the operation name declared at the top of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateContactMutation"
            }
        }
    }
    
    override fun operationId(): String {
        return OPERATION_ID
    }
    
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    
    override fun variables(): Operation.Variables {
        return variables
    }
    
    /**
     * The raw and wrapped data types are both Data, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    
    /**
     * The parser calls this mapper on the response's data object, which starts the Data to
     * Core_createContact to Fragments chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke {
            Data.invoke(it)
        }
    }
    
    /**
     * Uses the default adapters, turns off automatic persisted queries and always includes the
     * full query document.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
    
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )
    
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    
    /**
     * Wraps the bytes in an okio Buffer so that both input forms reach the same BufferedSource
     * parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters)
    
    data class Data(val core_createContact: Core_createContact?): Operation.Data {
        companion object {
            /**
             * Holds the single root field. Its arguments name the variables imageUrl, personData
             * and eventId, which match the keys in valueMap. The true flag marks the field as
             * nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_createContact", "Core_createContact",
                    mapOf<String, Any?>("imageUrl" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "imageUrl"), "personData" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "personData"), "eventId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "eventId")), true
                    , null
            )
            )
            
            fun invoke(reader: ResponseReader): Data {
                // readObject hands a nested reader to Core_createContact.invoke when the field
                // holds an object, and yields null otherwise.
                return Data(core_createContact = reader.readObject<Core_createContact>(Data.RESPONSE_FIELDS[0]) {reader -> Core_createContact.invoke(reader)})
            }
            
            
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke {reader ->
                    Data.invoke(reader)
                }
            }
            
        }
        
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                writer ->
                val value = this@Data
                // When core_createContact is null, a null marshaller is passed, so the field is
                // written as null.
                writer.writeObject(Data.RESPONSE_FIELDS[0], value.core_createContact?.marshaller())
            }
        }
    }
    
    /**
     * The default __typename only applies to instances built in code, because invoke always reads
     * the value from the response.
     */
    data class Core_createContact(val __typename: String = "Core_ConnectionContact", val id: String, val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                    )
            
            fun invoke(reader: ResponseReader): Core_createContact {
                // The !! on __typename and id throws a NullPointerException if the response lacks
                // either field. Fragments reads from this same reader, because the fragment's
                // fields sit beside __typename and _id in one object.
                return Core_createContact(
                        __typename = reader.readString(Core_createContact.RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(Core_createContact.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        fragments = Fragments.invoke(reader))
            }
            
            
            fun Mapper(): ResponseFieldMapper<Core_createContact> {
                return ResponseFieldMapper.invoke {reader ->
                    Core_createContact.invoke(reader)
                }
            }
            
        }
        
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                writer ->
                val value = this@Core_createContact
                writer.writeString(Core_createContact.RESPONSE_FIELDS[0], value.__typename)
                writer.writeCustom(Core_createContact.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, value.id)
                // Fragment fields are written into this object's writer, not under a nested key,
                // to mirror how invoke reads them.
                value.fragments.marshaller().marshal(writer)
            }
        }
        
        data class Fragments(val basicPersonInfo: BasicPersonInfo?) {
            companion object {
                // The BasicPersonInfo fragment is only read for these concrete types
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
                        listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf<String>("Core_SelfUser",
                                "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
                                "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact",
                                "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_ConnectionContact",
                                "Core_Contact")))))
                
                /**
                 * readFragment only builds BasicPersonInfo when the response's __typename is one
                 * of the listed types, and otherwise yields null. For example, a response typed
                 * "Core_ConnectionContact" is in the list, so basicPersonInfo is filled.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            basicPersonInfo = reader.readFragment<BasicPersonInfo>(Fragments.RESPONSE_FIELDS[0])
                            {
                                BasicPersonInfo.invoke(it)
                            })
                }
                
                
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke {reader ->
                        Fragments.invoke(reader)
                    }
                }
                
            }
            
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    writer ->
                    val value = this@Fragments
                    // basicPersonInfo is null when the type condition did not match at read time,
                    // and in that case a null marshaller is passed here.
                    writer.writeFragment(value.basicPersonInfo?.marshaller())
                }
            }
            
        }
        
    }
    
}
