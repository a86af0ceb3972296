/*
 * Maps one ChannelUser object in a GraphQL response to an immutable Kotlin value and writes it
 * back out in the same shape, using Apollo's ResponseReader and ResponseFieldMarshaller. Reading
 * goes through the companion invoke. It walks RESPONSE_FIELDS in index order and hands each nested
 * object to the nested type's own invoke. That invoke reads __typename and then builds a Fragments
 * holder from the same reader. Writing mirrors this: marshaller emits the same indices in the same
 * order and chains into the nested marshallers. The one rule shared by both directions is that
 * each RESPONSE_FIELDS index means the same field in the reader, the writer and the
 * FRAGMENT_DEFINITION selection.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.CustomType
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Non-null properties match entries declared non-optional (false) in RESPONSE_FIELDS.
 * latestActivityAt and latestMessageSeen are nullable because their entries pass true.
 */
data class ChannelUserFragment(
  val __typename: String = "ChannelUser",
  val id: String,
  val channelId: String,
  val createdAt: DateTimeValue,
  val updatedAt: DateTimeValue,
  val hasLeaved: Boolean,
  val isChannelAdmin: Boolean,
  val isTyping: Boolean,
  val notSeenMessageCount: Int,
  val channelDisplayName: String,
  val latestActivityAt: DateTimeValue?,
  val latestMessageSeen: LatestMessageSeen?,
  val channel: Channel,
  val user: User
) {
  /**
   * Nothing is written when this is called. The returned lambda writes only when Apollo later
   * calls marshal with a writer, and it reads the current property values at that time.
   */
  fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds only because entries 1–4 and 10 are built with forCustomType. Changing
        // the factory of any of those entries makes both this line and invoke throw
        // ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, channelId)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, updatedAt)
        writer.writeBoolean(RESPONSE_FIELDS[5], hasLeaved)
        writer.writeBoolean(RESPONSE_FIELDS[6], isChannelAdmin)
        writer.writeBoolean(RESPONSE_FIELDS[7], isTyping)
        writer.writeInt(RESPONSE_FIELDS[8], notSeenMessageCount)
        writer.writeString(RESPONSE_FIELDS[9], channelDisplayName)
        // latestActivityAt may be null here, which the optional flag on entry 10 allows.
        writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, latestActivityAt)
        // When latestMessageSeen is null, the safe call passes a null marshaller, so the writer
        // records null for this optional object instead of a nested value.
        writer.writeObject(RESPONSE_FIELDS[11], latestMessageSeen?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[12], channel.marshaller())
        writer.writeObject(RESPONSE_FIELDS[13], user.marshaller())
      }
  }

  companion object {
    /**
     * Array position is the contract. marshaller and invoke address fields only by index, so
     * inserting an entry in the middle shifts every later index. Any new field should be appended,
     * with matching changes in both methods.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("channelId", "channelId", null, false, CustomType.UUID, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
      ResponseField.forBoolean("hasLeaved", "hasLeaved", null, false, null),
      ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
      ResponseField.forBoolean("isTyping", "isTyping", null, false, null),
      ResponseField.forInt("notSeenMessageCount", "notSeenMessageCount", null, false, null),
      ResponseField.forString("channelDisplayName", "channelDisplayName", null, false, null),
      ResponseField.forCustomType("latestActivityAt", "latestActivityAt", null, true,
          CustomType.DATETIME, null),
      ResponseField.forObject("latestMessageSeen", "latestMessageSeen", null, true, null),
      ResponseField.forObject("channel", "channel", null, false, null),
      ResponseField.forObject("user", "user", null, false, null)
    )

    /**
     * The selection spreads MessageFragment, ChannelFragment and UserFragment by name only. Any
     * GraphQL document sent with this text must also carry those fragments' own definitions, or
     * the server will reject it.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ChannelUserFragment on ChannelUser {\n" +
        "  __typename\n" +
        "  id\n" +
        "  channelId\n" +
        "  createdAt\n" +
        "  updatedAt\n" +
        "  hasLeaved\n" +
        "  isChannelAdmin\n" +
        "  isTyping\n" +
        "  notSeenMessageCount\n" +
        "  channelDisplayName\n" +
        "  latestActivityAt\n" +
        "  latestMessageSeen {\n" +
        "    __typename\n" +
        "    ...MessageFragment\n" +
        "  }\n" +
        "  channel {\n" +
        "    __typename\n" +
        "    ...ChannelFragment\n" +
        "  }\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserFragment\n" +
        "  }\n" +
        "}"

    /**
     * Reads the fields in the same index order that marshaller writes them. Each !! turns a
     * missing or null required field into a NullPointerException, so a malformed response fails
     * here instead of producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): ChannelUserFragment {
      return reader.run {
        val __typename_ = readString(RESPONSE_FIELDS[0])!!
        val id_ = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val channelId_ = readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)!!
        val createdAt_ = readCustomType<DateTimeValue>(RESPONSE_FIELDS[3] as
            ResponseField.CustomTypeField)!!
        val updatedAt_ = readCustomType<DateTimeValue>(RESPONSE_FIELDS[4] as
            ResponseField.CustomTypeField)!!
        val hasLeaved_ = readBoolean(RESPONSE_FIELDS[5])!!
        val isChannelAdmin_ = readBoolean(RESPONSE_FIELDS[6])!!
        val isTyping_ = readBoolean(RESPONSE_FIELDS[7])!!
        val notSeenMessageCount_ = readInt(RESPONSE_FIELDS[8])!!
        val channelDisplayName_ = readString(RESPONSE_FIELDS[9])!!
        // There is no !! here, so a null or absent latestActivityAt becomes null in the result.
        val latestActivityAt_ = readCustomType<DateTimeValue>(RESPONSE_FIELDS[10] as
            ResponseField.CustomTypeField)
        // readObject passes the lambda a reader scoped to the nested JSON object. It yields null
        // without calling the lambda when the field is null, which is why this value stays
        // nullable.
        val latestMessageSeen_ = readObject<LatestMessageSeen>(RESPONSE_FIELDS[11]) { reader ->
          LatestMessageSeen(reader)
        }
        // channel and user are required, so both reads end in !!.
        val channel_ = readObject<Channel>(RESPONSE_FIELDS[12]) { reader ->
          Channel(reader)
        }!!
        val user_ = readObject<User>(RESPONSE_FIELDS[13]) { reader ->
          User(reader)
        }!!
        ChannelUserFragment(
          __typename = __typename_,
          id = id_,
          channelId = channelId_,
          createdAt = createdAt_,
          updatedAt = updatedAt_,
          hasLeaved = hasLeaved_,
          isChannelAdmin = isChannelAdmin_,
          isTyping = isTyping_,
          notSeenMessageCount = notSeenMessageCount_,
          channelDisplayName = channelDisplayName_,
          latestActivityAt = latestActivityAt_,
          latestMessageSeen = latestMessageSeen_,
          channel = channel_,
          user = user_
        )
      }
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface for callers that take a mapper instead of
     * a reader.
     */
    fun Mapper(): ResponseFieldMapper<ChannelUserFragment> = ResponseFieldMapper {
      invoke(it)
    }
  }

  /**
   * Wrapper for the latestMessageSeen object, which carries only its __typename plus the fields
   * selected by MessageFragment.
   */
  data class LatestMessageSeen(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment writes into this same writer, so its fields sit beside __typename in one
          // object rather than under a child key.
          fragments.marshaller().marshal(writer)
        }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LatestMessageSeen {
        return reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // Passes the same reader, not a nested one, because the spread fragment's fields live in
          // the same JSON object as __typename.
          val fragments_ = Fragments(reader)
          LatestMessageSeen(
            __typename = __typename_,
            fragments = fragments_
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<LatestMessageSeen> = ResponseFieldMapper {
        invoke(it)
      }
    }

    /**
     * Holds the parsed MessageFragment that is spread into latestMessageSeen.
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
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // readFragment reads the spread fields from the current object through
            // MessageFragment's own invoke. The !! makes a missing fragment throw.
            val messageFragment_ = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
              MessageFragment(reader)
            }!!
            Fragments(
              messageFragment = messageFragment_
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  /**
   * Wrapper for the required channel object. It follows the same pattern as LatestMessageSeen:
   * __typename is read first, then ChannelFragment is read from the same reader.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // ChannelFragment's fields are written flat into the channel object, next to __typename.
          fragments.marshaller().marshal(writer)
        }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Channel {
        return reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // Same reader again, so ChannelFragment sees the channel object's own fields.
          val fragments_ = Fragments(reader)
          Channel(
            __typename = __typename_,
            fragments = fragments_
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper {
        invoke(it)
      }
    }

    /**
     * Holds the parsed ChannelFragment spread into the channel selection.
     */
    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
            writer.writeFragment(channelFragment.marshaller())
          }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // The !! fails parsing if ChannelFragment cannot be read from the channel object.
            val channelFragment_ = readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) { reader ->
              ChannelFragment(reader)
            }!!
            Fragments(
              channelFragment = channelFragment_
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  /**
   * Wrapper for the required user object, built the same way: __typename is read, then
   * UserFragment is read from the same reader.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // UserFragment's fields are written directly into the user object beside __typename.
          fragments.marshaller().marshal(writer)
        }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        return reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // The shared reader lets UserFragment parse the user object's fields in place.
          val fragments_ = Fragments(reader)
          User(
            __typename = __typename_,
            fragments = fragments_
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper {
        invoke(it)
      }
    }

    /**
     * Holds the parsed UserFragment spread into the user selection.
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
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // The !! turns an unreadable UserFragment into a NullPointerException during parsing.
            val userFragment_ = readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader ->
              UserFragment(reader)
            }!!
            Fragments(
              userFragment = userFragment_
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }
}
