/*
 * Fetches one owned channel by id, together with a page of its messages, through the Apollo
 * GraphQL client. The query's two constructor values become the operation variables, and these are
 * serialized when a request body is composed. Parsing goes the other way: raw bytes go to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads a list
 * of OwnedChannel, and each OwnedChannel reads its __typename and then the ChannelMessagesFragment
 * fields from the same reader. The marshaller methods write an already parsed tree back out in
 * that same field order.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.chatapi.fragment.ChannelMessagesFragment
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class OwnedChannelMessagesQuery(
  val channelId: String,
  val pagination: CursorPaginationInput
) : Query<OwnedChannelMessagesQuery.Data, OwnedChannelMessagesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map keys must equal the variable names declared in QUERY_DOCUMENT ($channelId,
    // $pagination), or the server would see unbound variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("channelId", channelId)
          put("pagination", pagination)
        }

    // channelId is written as the UUID custom scalar to match the document's $channelId:UUID!
    // declaration. pagination is written as a nested input object by CursorPaginationInput's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("channelId", CustomType.UUID, this@OwnedChannelMessagesQuery.channelId)
      writer.writeObject("pagination", this@OwnedChannelMessagesQuery.pagination.marshaller())
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper with the root response reader, so Data(it) is where reading of
   * the response tree starts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Data is both the raw and the wrapped type of this operation, so it is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into an okio Buffer so that this overload and the BufferedSource one
   * share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so any custom scalar
   * adapters have to be passed explicitly through the two-argument forms.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true mean autoPersistQueries off and withQueryDocument on, which is
   * the same order as the three-argument overload below. The full document text is therefore sent
   * in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * One element of ownedChannels. The document limits that list to one item, but the code itself
   * accepts any count.
   */
  data class OwnedChannel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment write its fields into the same writer,
    // mirroring the order in which invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OwnedChannel.__typename)
      this@OwnedChannel.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written by this class, as a non-null string field with no
       * arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename",
            "__typename", 
            null,
            false,
            null
        ),
        ResponseField.forString(
            "__typename",
            "__typename", 
            null,
            false,
            null
        )
      )

      /**
       * The !! throws a NullPointerException if __typename is missing. Fragments must then read
       * from the same reader, because the fragment's fields sit on this same channel object.
       */
      operator fun invoke(reader: ResponseReader): OwnedChannel {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return OwnedChannel(
          __typename, fragments
        )
      }

      /**
       * Wraps invoke for APIs that expect a ResponseFieldMapper instead of a direct reader call.
       */
      fun Mapper(): ResponseFieldMapper<OwnedChannel> = ResponseFieldMapper {
        OwnedChannel(it)
      }
    }

    // Holds the fragment spread on the channel, so ChannelMessagesFragment's fields are kept apart
    // from the channel's own __typename.
    data class Fragments(
      val channelMessagesFragment: ChannelMessagesFragment
    ) {
      /**
       * writeFragment writes the fragment's fields inline into the enclosing channel object rather
       * than as a nested field.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.channelMessagesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
                  "__typename", null)
        )

        /**
         * If readFragment returns null, for example because the fragment did not apply to this
         * object, the !! turns that into a NullPointerException instead of a channel without
         * messages.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val channelMessagesFragment =
              reader.readFragment<ChannelMessagesFragment>(RESPONSE_FIELDS[0]) { reader ->
                ChannelMessagesFragment(reader)
              }!!
          return Fragments(
            channelMessagesFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }

  /**
   * Root of the response. Its only field is ownedChannels, as selected in the document.
   */
  data class Data(
    val ownedChannels: List<OwnedChannel>
  ) : Operation.Data {
    /**
     * value?. skips writing items when the list is null. Each channel is written as an object
     * through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.ownedChannels) { value, listItemWriter ->
        value?.forEach { value2 ->
          listItemWriter.writeObject(value2.marshaller())
        }
      }
    }

    companion object {
      /**
       * The ids argument holds a Variable reference that resolves to channelId from the variables
       * map at request time. The pagination argument is a fixed limit 1, offset 0, matching the
       * literal in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
            "ownedChannels",
            "ownedChannels", 
            mapOf<String, Any>("ids" to listOf(mapOf<String, Any>("kind" to "Variable",
                        "variableName" to "channelId")),
                    "pagination" to mapOf<String, Any>("limit" to "1", "offset" to "0")),
            false,
            null
        )
      )

      /**
       * A missing ownedChannels list, or a null element inside it, throws on the !! checks. An
       * empty list yields Data with no channels, so callers must handle that case themselves.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val ownedChannels = reader.readList<OwnedChannel>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<OwnedChannel> { reader ->
            OwnedChannel(reader)
          }
        }!!.map { it!! }
        return Data(
          ownedChannels
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fe553c609f51093f7bc0659822b36bb54803f594142fcd4f73c1b869a0c2e017"

    /**
     * Minified once, when the companion object is initialized. The document must contain every
     * fragment that is reached transitively, including UserFragment, FileFragment,
     * MessageLinkFragment and VideoCallRoom, because the server resolves the spreads from this
     * text alone. Only the messages field takes $pagination, while channelUsers is fixed at limit
     * 1000.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query OwnedChannelMessagesQuery(\$channelId:UUID!, \$pagination: CursorPaginationInput!) {\n  ownedChannels(ids: [\$channelId], pagination: {limit: 1, offset: 0}) {\n    __typename\n    ...ChannelMessagesFragment\n  }\n}\nfragment ChannelMessagesFragment on Channel {\n  __typename\n  channelUsers(pagination: {limit: 1000, offset: 0}) {\n    __typename\n    id\n    userId\n    isChannelAdmin\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  channelName: name\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  type\n  isPrivate\n  messageCount\n  messages(pagination: \$pagination) {\n    __typename\n    ...MessageFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}")

    /**
     * The returned name has to match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OwnedChannelMessagesQuery"
    }
  }
}
