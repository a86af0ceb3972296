package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.UserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Lists the users the viewer owns (the own account and exhibitor accounts), with their channel
 * count, unread message count and the external resource each one stands for.
 */
class OwnedUsersQuery : Query<OwnedUsersQuery.Data, OwnedUsersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  data class Data(val viewer: Viewer) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null))

      operator fun invoke(reader: ResponseReader): Data =
          Data(viewer = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Viewer(reader) }!!)
    }
  }

  data class Viewer(val __typename: String = "Viewer", val ownedUsers: List<OwnedUser>) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], ownedUsers) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("ownedUsers", "ownedUsers", null, false, null))

      operator fun invoke(reader: ResponseReader): Viewer = Viewer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ownedUsers = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { reader -> OwnedUser(reader) }
          }!!.map { it!! })
    }
  }

  /**
   * externalRessource is read with the same selection as UserFragment's, so its fragments are
   * parsed by UserFragment.ExternalRessource.
   */
  data class OwnedUser(
    val __typename: String = "User",
    val channelUserCount: Int,
    val unreadMessageCount: Int,
    val externalRessource: UserFragment.ExternalRessource?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], channelUserCount)
      writer.writeInt(RESPONSE_FIELDS[2], unreadMessageCount)
      writer.writeObject(RESPONSE_FIELDS[3], externalRessource?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("channelUserCount", "channelUserCount", null, false, null),
        ResponseField.forInt("unreadMessageCount", "unreadMessageCount", null, false, null),
        ResponseField.forObject("externalRessource", "externalRessource", null, true, null))

      operator fun invoke(reader: ResponseReader): OwnedUser = OwnedUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          channelUserCount = reader.readInt(RESPONSE_FIELDS[1])!!,
          unreadMessageCount = reader.readInt(RESPONSE_FIELDS[2])!!,
          externalRessource = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
            UserFragment.ExternalRessource(reader)
          })
    }
  }

  companion object {
    const val OPERATION_ID: String = "1da810e69954e070ec3a2b127cae0d4413c8d77fe78813d0cc3621cdad23f964"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query OwnedUsersQuery {\n  viewer {\n    __typename\n    ownedUsers {\n      __typename\n      channelUserCount\n      unreadMessageCount\n      externalRessource {\n        __typename\n        ...ExternalRessourceInterfaceFragment\n        ...ExternalUser\n        ...ExternalBotFragment\n        ...ExternalEventFragment\n        ...ExternalExhibitorFragment\n      }\n    }\n  }\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OwnedUsersQuery"
    }
  }
}
