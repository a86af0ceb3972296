/*
 * Defines a GraphQL mutation for the Apollo Android client that asks the server to delete the
 * given message ids on behalf of one user id and reads back the affected messages. The anonymous
 * Variables object writes the inputs into the request, and composeRequestBody hands the operation
 * to OperationRequestBodyComposer, which takes the query text, name and variables from the methods
 * below. Responses flow the other way: parse feeds bytes to SimpleOperationResponseParser, which
 * calls responseFieldMapper. Data then reads a list of DeleteMessage, and each DeleteMessage reads
 * its __typename and then a MessageFragment through Fragments. The marshaller methods follow the
 * same order to write objects back out.
 */
package com.dravono.apps.android.chatapi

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

import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Delete messages
 */
data class DeleteMessagesMutation(
  val asUserId: String,
  val messagesIds: List<String>
) : Mutation<DeleteMessagesMutation.Data, DeleteMessagesMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables under the names declared in QUERY_DOCUMENT. Each id goes through
    // writeCustom with CustomType.OBJECTID, so the scalar adapter for ObjectID encodes it, in list
    // order; for messagesIds = [a, b] the list gets two entries, a then b.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer->
      writer.writeString("asUserId",  this@DeleteMessagesMutation.asUserId)
      writer.writeList("messagesIds") { listItemWriter ->
        this@DeleteMessagesMutation.messagesIds.forEach { item ->
           listItemWriter.writeCustom(CustomType.OBJECTID, item)
        }}}

    // Unlike marshaller, this map holds the raw values, with messagesIds as the same List of
    // strings rather than adapted scalars.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("asUserId", this@DeleteMessagesMutation.asUserId)
      put("messagesIds", this@DeleteMessagesMutation.messagesIds)
    }
  }

  override fun operationId(): String =
      OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Defaults to autoPersistQueries false and withQueryDocument true, so the body carries the full
   * minified query text rather than only the operation id.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false,
      true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument  = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so every parse overload ends in the BufferedSource version
   * below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Entry point the parser uses to build the root Data from the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Data is both the operation's data type and its wrapped result type, so the value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  data class DeleteMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets Fragments write the message fields into the same
     * object, the same order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@DeleteMessage.__typename)
          this@DeleteMessage.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf( ResponseField.forFragment(responseName =
            "__typename", fieldName = "__typename", conditions = null))

        /**
         * Reads the MessageFragment fields from the same reader as the enclosing DeleteMessage;
         * the !! makes a null fragment throw NullPointerException instead of producing a
         * Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
                MessageFragment(reader)
          }!!

        return Fragments(
          messageFragment = messageFragment
        )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(responseName = "__typename", fieldName =
            "__typename", arguments = null, optional = false, conditions = null),
        ResponseField.forString(responseName = "__typename", fieldName =
            "__typename", arguments = null, optional = false, conditions = null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments.invoke so the fragment's fields
       * come from this same object; a missing __typename throws NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): DeleteMessage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val Fragments = Fragments(reader)

        return DeleteMessage(
          __typename = __typename,
          fragments = Fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<DeleteMessage> = ResponseFieldMapper.invoke {
        DeleteMessage(it)
      }
    }
  }

  data class Data(
    val deleteMessages: List<DeleteMessage>
  ) : Operation.Data {
    /**
     * Writes each DeleteMessage as an object in the list under deleteMessages; if the list passed
     * to the writer is null, no items are written.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeList(RESPONSE_FIELDS[0], this@Data.deleteMessages) { list, listItemWriter ->
            list?.forEach {
              listItemWriter.writeObject(it.marshaller())
            }
          }
    }

    companion object {
      /**
       * The arguments map binds the asUserId and messagesIds arguments of deleteMessages to the
       * operation variables of the same names. Renaming a variable therefore means changing
       * Variables, this map and QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf( ResponseField.forList(
          responseName = "deleteMessages", fieldName = "deleteMessages", arguments = mapOf("asUserId"
          to mapOf("kind" to "Variable", "variableName" to "asUserId"),
                      "messagesIds" to mapOf("kind" to "Variable", "variableName" to "messagesIds")), optional = false,
          conditions = null))

      operator fun invoke(reader: ResponseReader): Data {
        // Each element is read as a DeleteMessage object. The trailing !! and map { it!! } make a
        // null list or any null element throw NullPointerException, so deleteMessages never holds
        // nulls.
        val deleteMessages = reader.readList<DeleteMessage>(RESPONSE_FIELDS[0]) { listItemReader ->
              val item = listItemReader.readObject<DeleteMessage> { reader ->
                    DeleteMessage(reader)
              }
              item
        }!!.map { it!! }

        return Data(
          deleteMessages = deleteMessages
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it identifies this operation when the request body is composed
     * with autoPersistQueries.
     */
    const val OPERATION_ID: String =
        "42643350979082d540ca4983f1dcdb14cb952636201279d8a1a633230649bbb5"

    /**
     * Selects __typename and the MessageFragment fields for each deleted message. The fragment
     * definitions that follow include every fragment used directly or through other fragments, and
     * the whole text is minified once, when the companion object is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation DeleteMessagesMutation(\$asUserId: String!, \$messagesIds: [ObjectID!]!) {\n  deleteMessages(asUserId: \$asUserId, messagesIds: \$messagesIds) {\n    __typename\n    ...MessageFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}")

    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteMessagesMutation"
    }
  }
}
