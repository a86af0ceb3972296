/*
 * Converts a GraphQL Channel fragment between Apollo's response reader and writer and a tree of
 * immutable Kotlin data classes. Reading starts at the companion invoke, which reads each field in
 * turn and builds nested ChannelUser, ExternalLink and Message objects through their own invoke
 * functions. Each marshaller writes the same values back through the same field descriptors. Every
 * class has a private RESPONSE_FIELDS array whose positions are shared by its reader and its
 * writer, so the indices must stay in step. User and Message carry no fields of their own besides
 * __typename; they hand the rest of their content to UserFragment and MessageFragment through
 * Fragments wrappers.
 */
package com.dravono.apps.android.chatapi.fragment

import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one channel with its members, links and messages, where channelName is the only nullable
 * field.
 */
data class ChannelMessagesFragment(
  val __typename: String = "Channel",
  val channelUsers: List<ChannelUser>,
  val channelName: String?,
  val externalLinks: List<ExternalLink>,
  val type: ChannelType,
  val isPrivate: Boolean,
  val messageCount: Int,
  val messages: List<Message>
) {
  /**
   * Writes the fields at indices 0 to 7 in declaration order, and each index must match the same
   * position in RESPONSE_FIELDS and in invoke.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The writer can pass a null list to this callback, and then value?.let writes no items.
      // Otherwise each ChannelUser is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], channelUsers) { value, listItemWriter ->
        value?.let { it ->
          val iterator = it.iterator()
          while (iterator.hasNext()) {
            val item = iterator.next()
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
      // The value is written unchanged, so a null channelName is passed to the writer as null.
      writer.writeString(RESPONSE_FIELDS[2], channelName)
      // This uses the same per-item pattern as channelUsers, but here each ExternalLink writes
      // itself.
      writer.writeList(RESPONSE_FIELDS[3], externalLinks) { value, listItemWriter ->
        value?.let { it ->
          val iterator = it.iterator()
          while (iterator.hasNext()) {
            val item = iterator.next()
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
      // The enum is sent as its rawValue string, which is the reverse of the safeValueOf lookup in
      // invoke.
      writer.writeString(RESPONSE_FIELDS[4], type.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[5], isPrivate)
      writer.writeInt(RESPONSE_FIELDS[6], messageCount)
      // Each message is written through Message.marshaller, which writes its fragment fields
      // inline.
      writer.writeList(RESPONSE_FIELDS[7], messages) { value, listItemWriter ->
        value?.let { it ->
          val iterator = it.iterator()
          while (iterator.hasNext()) {
            val item = iterator.next()
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }
  }

  companion object {
    /**
     * This is the query text for the fragment. channelName is an alias of the server field name.
     * channelUsers is always requested with limit 1000 and offset 0, while messages takes its
     * pagination from the operation variable. Writing ${'$'} produces a literal dollar sign inside
     * the Kotlin raw string.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ChannelMessagesFragment on Channel {
        |  __typename
        |  channelUsers(pagination: {limit: 1000, offset: 0}) {
        |    __typename
        |    id
        |    userId
        |    isChannelAdmin
        |    user {
        |      __typename
        |      ...UserFragment
        |    }
        |  }
        |  channelName: name
        |  externalLinks {
        |    __typename
        |    id
        |    type
        |  }
        |  type
        |  isPrivate
        |  messageCount
        |  messages(pagination: ${'$'}pagination) {
        |    __typename
        |    ...MessageFragment
        |  }
        |}""".trimMargin()

    /**
     * The descriptors match the query text. The channelName entry reads response key channelName
     * but names server field name. The channelUsers arguments repeat the fixed literals as
     * strings. The messages entry uses the Apollo "kind" to "Variable" form, which points at the
     * operation variable called pagination.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forList("channelUsers", "channelUsers", mapOf<String, Any?>("pagination" to kotlin.collections.mapOf("limit" to "1000", "offset" to "0")), false, null),
        ResponseField.forString("channelName", "name", null, true, null),
        ResponseField.forList("externalLinks", "externalLinks", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forBoolean("isPrivate", "isPrivate", null, false, null),
        ResponseField.forInt("messageCount", "messageCount", null, false, null),
        ResponseField.forList("messages", "messages", mapOf<String, Any?>("pagination" to kotlin.collections.mapOf("kind"
        to "Variable", "variableName" to "pagination")), false, null))

    /**
     * Fields are read in index order. Each required field is forced with !!, so a null from the
     * reader throws a NullPointerException rather than building a partial object.
     */
    operator fun invoke(reader: ResponseReader): ChannelMessagesFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each list element is read as an object through ChannelUser.invoke. map { it!! } then
      // rejects any null element, so a list such as [user, null] fails.
      val channelUsers = readList(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject { reader ->
          ChannelUser(reader)
        }
      }!!.map { it!! }
      val channelName = readString(RESPONSE_FIELDS[2])
      val externalLinks = readList(RESPONSE_FIELDS[3]) { reader ->
        reader.readObject { reader ->
          ExternalLink(reader)
        }
      }!!.map { it!! }
      // The raw string is turned into a ChannelType by ChannelType.safeValueOf, and the !!
      // beforehand requires the string to be present.
      val type = readString(RESPONSE_FIELDS[4])!!.let {
        ChannelType.safeValueOf(it)
      }
      val isPrivate = readBoolean(RESPONSE_FIELDS[5])!!
      val messageCount = readInt(RESPONSE_FIELDS[6])!!
      val messages = readList(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject { reader ->
          Message(reader)
        }
      }!!.map { it!! }
      ChannelMessagesFragment(
        __typename = __typename,
        channelUsers = channelUsers,
        channelName = channelName,
        externalLinks = externalLinks,
        type = type,
        isPrivate = isPrivate,
        messageCount = messageCount,
        messages = messages
      )
    }

    /**
     * Wraps invoke in the ResponseFieldMapper interface for Apollo calls that take a mapper
     * instead of a function.
     */
    fun Mapper(): ResponseFieldMapper<ChannelMessagesFragment> = ResponseFieldMapper { reader ->
      ChannelMessagesFragment(reader)
    }
  }

  /**
   * Represents one channel membership row: the membership id, the member's user id, an admin flag
   * and the nested user.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String,
    val userId: String,
    val isChannelAdmin: Boolean,
    val user: User
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id is declared as a custom ID scalar, so the descriptor is cast to CustomTypeField. The
        // cast holds only while index 1 is built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], userId)
        writer.writeBoolean(RESPONSE_FIELDS[3], isChannelAdmin)
        writer.writeObject(RESPONSE_FIELDS[4], user.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("userId", "userId", null, false, null), ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
          ResponseField.forObject("user", "user", null, false, null))

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The custom scalar is read as a String and must be non-null.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val userId = readString(RESPONSE_FIELDS[2])!!
        val isChannelAdmin = readBoolean(RESPONSE_FIELDS[3])!!
        // The nested user object is required, and its contents are built by User.invoke.
        val user = readObject(RESPONSE_FIELDS[4]) { reader ->
          User(reader)
        }!!
        ChannelUser(
          __typename = __typename,
          id = id,
          userId = userId,
          isChannelAdmin = isChannelAdmin,
          user = user
        )
      }

      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { reader ->
        ChannelUser(reader)
      }
    }
  }

  /**
   * Wraps a user object whose fields, apart from __typename, come entirely from UserFragment.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same object
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename=readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, not from a child object, because the fragment's
        // fields sit in the user object itself.
        val fragments_ = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments_
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader ->
        User(reader)
      }
    }

    /**
     * Holds the UserFragment that was parsed from the enclosing user object.
     */
    data class Fragments(
      val userFragment: UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(userFragment.marshaller())
        }
      }

      companion object {
        /**
         * This single fragment descriptor is keyed on __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // UserFragment.invoke parses the fields, and !! makes the fragment mandatory.
          val userFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            UserFragment.invoke(reader)
          }!!
          Fragments(userFragment = userFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }
  }

  /**
   * Represents a link with an id and a type. Unlike ChannelUser.id, this id is an ordinary string
   * field and not the custom ID scalar.
   */
  data class ExternalLink(
    val __typename: String = "ExternalLink",
    val id: String,
    val type: ExternalLinkType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id is written with writeString, which matches the forString descriptor at index 1.
        writer.writeString(RESPONSE_FIELDS[1], id)
        // As with the channel type, the enum is written as its rawValue.
        writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("id", "id", null, false, null),
          ResponseField.forEnum("type", "type", null, false, null))

      operator fun invoke(reader: ResponseReader): ExternalLink = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        // The raw string is converted with ExternalLinkType.safeValueOf, and it must be present.
        val type = readString(RESPONSE_FIELDS[2])!!.let {
          ExternalLinkType.safeValueOf(it)
        }
        ExternalLink(
          __typename = __typename,
          id = id,
          type = type
        )
      }

      fun Mapper(): ResponseFieldMapper<ExternalLink> = ResponseFieldMapper { reader ->
        ExternalLink(reader)
      }
    }
  }

  /**
   * Wraps a message object whose fields, apart from __typename, all come from MessageFragment.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same object
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Message = reader.run {
        val __typename=readString(RESPONSE_FIELDS[0])!!
        // As in User, the fragment is parsed from this same reader because its fields are spread
        // into the message object.
        val fragments_ = Fragments(reader)
        Message(
          __typename = __typename,
          fragments = fragments_
        )
      }

      fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper { reader ->
        Message(reader)
      }
    }

    /**
     * Holds the MessageFragment that was parsed from the enclosing message object.
     */
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(messageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // MessageFragment.invoke builds the value, and !! makes a missing fragment throw. The
          // result is then stored as messageFragment.
          val message = readFragment(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment.invoke(reader)
          }!!
          Fragments(messageFragment = message)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }
  }
}
