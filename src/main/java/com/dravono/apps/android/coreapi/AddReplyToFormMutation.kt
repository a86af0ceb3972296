/*
 * Defines an Apollo GraphQL mutation that sends one Core_AddReplyToFormInput and reads back the
 * form it was added to. On the way out, the variables object marshals the input under the key
 * "input". OperationRequestBodyComposer then puts it in the request body together with the
 * operation id and, optionally, the minified QUERY_DOCUMENT. On the way back,
 * SimpleOperationResponseParser uses responseFieldMapper to build Data, then Reply, then Form,
 * then Fragments, then FormFragment. Each nested class reads and writes through a private
 * RESPONSE_FIELDS array whose positions must match the indexes used in its reader and marshaller.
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

import com.dravono.apps.android.coreapi.fragment.FormFragment
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two instances with equal input are equal and hash alike, since input is the
 * only constructor property.
 */
data class AddReplyToFormMutation(
 val input: Core_AddReplyToFormInput) : Mutation<AddReplyToFormMutation.Data, AddReplyToFormMutation.Data, Operation.Variables> {
    /**
     * This id identifies the operation when a request is sent without the full document.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds the input object itself, not a marshalled form, under the single key
        // "input".
        override fun valueMap() = mutableMapOf<String, Any>(
            "input" to input
        )

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke {
                // The key "input" must equal the $input variable declared in QUERY_DOCUMENT, or
                // the server sees no value for the required argument.
                it.writeObject("input", input.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * autoPersist and withQueryDocument decide whether the body carries the persisted-query
     * extension and whether it includes the document text.
     */
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersist,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * This overload never asks for persistence and always includes the document, with the caller's
     * scalar adapters.
     */
    override fun composeRequestBody(
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    )

    /**
     * Same as the previous overload, but with ScalarTypeAdapters.DEFAULT, so custom scalars use
     * only the built-in adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )

    /**
     * Data and the wrapped result are the same type, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: AddReplyToFormMutation.Data?): AddReplyToFormMutation.Data? = data

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<AddReplyToFormMutation.Data> = SimpleOperationResponseParser.parse(
        source,
        this,
        scalarTypeAdapters
    )

    /**
     * The bytes are copied into an okio Buffer so that parsing shares the BufferedSource path.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<AddReplyToFormMutation.Data> = parse(
            source = Buffer().write(byteString),
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun parse(source: BufferedSource): Response<AddReplyToFormMutation.Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<AddReplyToFormMutation.Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The parser calls this mapper to turn the response's top-level data object into Data.
     */
    override fun responseFieldMapper() = ResponseFieldMapper.invoke {
        AddReplyToFormMutation.Data.invoke(it)
    }

    data class Data(
        val reply: Reply
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeObject(RESPONSE_FIELDS[0], reply.marshaller())
            }
        }

        companion object {
            /**
             * The server field Core_addReplyToForm is read under the alias "reply". Its input
             * argument is bound to the $input variable, and the false flag marks it as
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("reply", "Core_addReplyToForm", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), false, null))

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke {
                    Data.invoke(it)
                }
            }

            /**
             * The !! throws a NullPointerException when the response has no reply object, so a
             * null payload fails parsing instead of yielding a Data with a null reply.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                   reply = readObject<Reply>(RESPONSE_FIELDS[0]) { reader ->
                      Reply(reader)
                   }!!
                )
            }
        }
    }

    /**
     * __typename defaults to the payload type name, so hand-built instances need only form.
     */
    data class Reply(
        val __typename: String = "Core_AddReplyToFormPayload",
        val form: Form
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeObject(RESPONSE_FIELDS[1], form.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 (__typename) and index 1 (form) are the positions used by both marshaller
             * and invoke; reordering the array breaks both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("form", "form", null, false, null)
                    )
            fun Mapper(): ResponseFieldMapper<Reply> {
                return ResponseFieldMapper.invoke {
                    Reply.invoke(it)
                }
            }

            /**
             * Both reads use !!, so a missing __typename or form makes parsing throw.
             */
            operator fun invoke(reader: ResponseReader): Reply = reader.run {
                Reply(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        form = readObject<Form>(RESPONSE_FIELDS[1]) { reader ->
                            Form(reader)
                        }!!)
            }
        }
    }

    /**
     * Form carries only __typename itself; all other form data sits in the FormFragment inside
     * fragments.
     */
    data class Form(
        val __typename: String = "Core_Form",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment marshaller writes into the same writer as __typename, so its fields
                // land flat on the form object rather than in a nested one.
                fragments.marshaller().marshal(it)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                    )
            fun Mapper(): ResponseFieldMapper<Form> {
                return ResponseFieldMapper.invoke {
                    Form.invoke(it)
                }
            }

            /**
             * Fragments is built from this same reader, so FormFragment reads its fields from the
             * form object's own level.
             */
            operator fun invoke(reader: ResponseReader): Form = reader.run {
                Form(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this))
            }
        }

        /**
         * Groups the named fragment spreads on the form; ...FormFragment is the only one in the
         * document.
         */
        data class Fragments(
            val formFragment: FormFragment
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    // writeFragment merges the fragment's fields into the current object instead
                    // of writing a named field.
                    it.writeFragment(formFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                        )
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke {
                        Fragments.invoke(it)
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! makes parsing throw when the fragment read returns null.
                    Fragments(
                        formFragment = readFragment<FormFragment>(RESPONSE_FIELDS[0]) { reader ->
                            FormFragment(reader)
                        }!!)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "bf43648333dd3977f55f10edf66dfd049889a88334b5ad4be88cf8f5a36d1209"

        // GraphQL document of this mutation together with the fragments it spreads
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation AddReplyToFormMutation(${'$'}input: Core_AddReplyToFormInput!) {
        |  reply: Core_addReplyToForm(input: ${'$'}input) {
        |    __typename
        |    form {
        |      __typename
        |      ...FormFragment
        |    }
        |  }
        |}
        |fragment FormFragment on Core_Form {
        |  __typename
        |  id
        |  name
        |  type
        |  createdAt
        |  isAllowedToManage
        |  creator {
        |    __typename
        |    ... on Core_SelfUser {
        |      _id
        |    }
        |  }
        |  replies: uniqueRepliesByDefinition {
        |    __typename
        |    definition {
        |      __typename
        |      ...SelectFieldDefinition
        |      ...MultipleSelectFieldDefinition
        |    }
        |    uniqueUserReplyCount
        |    replies {
        |      __typename
        |      totalCount
        |      isCorrectAnswer
        |      value {
        |        __typename
        |        ... on Core_SelectFieldValue {
        |          text
        |        }
        |      }
        |      isMyOwnReply: ownReply
        |    }
        |  }
        |  availableFrom
        |  availableUntil
        |  uniqueUserRepliesCount
        |  formFields {
        |    __typename
        |    ... on Core_FormField {
        |      fieldDefinition {
        |        __typename
        |        ...SelectFieldDefinition
        |        ...MultipleSelectFieldDefinition
        |      }
        |    }
        |  }
        |}
        |fragment SelectFieldDefinition on Core_SelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        |fragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  maxChoices
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        |fragment SelectOptionsValue on Core_SelectOptionsValue {
        |  __typename
        |  text
        |  value
        |}
        """.trimMargin())

        /**
         * The returned name must equal the operation name in QUERY_DOCUMENT,
         * "AddReplyToFormMutation".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "AddReplyToFormMutation"
        }
    }
}
