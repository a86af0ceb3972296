/*
 * Converts a GraphQL Message selection to and from Kotlin objects through Apollo's ResponseReader
 * and ResponseWriter. Every data class keeps a private RESPONSE_FIELDS array. Its companion invoke
 * reads fields by index into constructor arguments, and its marshaller writes them back through
 * the same indices. MessageFragment drives the whole tree: its reader and marshaller call down
 * into the nested classes for lists and objects. Classes whose selection spreads another fragment
 * hand the same reader or writer to a Fragments holder. FRAGMENT_DEFINITION carries the query text
 * whose shape the field arrays and classes mirror.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.VoteState
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Non-null properties match fields declared with optional false in RESPONSE_FIELDS, and invoke
 * enforces them with !!. A null in the response for id, deleted or any list therefore throws
 * instead of producing an instance. content, user, channelUser and videoCallRoom are the nullable
 * ones and are read without that check.
 */
data class MessageFragment(
  val __typename: String = "Message",
  val id: String,
  val channelId: String,
  val content: String?,
  val deleted: Boolean,
  val createdAt: DateTimeValue,
  val updatedAt: DateTimeValue,
  val type: String,
  val score: Int,
  val ownVote: VoteState,
  val reactions: List<Reaction>,
  val attachments: List<Attachment>,
  val mentions: List<Mention>,
  val files: List<File>,
  val user: User1?,
  val links: List<Link>,
  val channelUser: ChannelUser1?,
  val videoCallRoom: VideoCallRoom?
) {
  /**
   * The lambda captures this instance and runs only when the returned marshaller's marshal is
   * called. It then writes every property by its index into RESPONSE_FIELDS, so each call's index
   * must point at a field of the matching kind.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@MessageFragment.__typename);
      // Indices 1, 2, 5 and 6 are built with forCustomType, which is why the cast to
      // CustomTypeField succeeds; pointing one of these calls at a forString entry such as index 3
      // would throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MessageFragment.id);
      // channelId is declared with CustomType.UUID but held as a String, and that String is what
      // the writer receives.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MessageFragment.channelId);
      writer.writeString(RESPONSE_FIELDS[3], this@MessageFragment.content);
      writer.writeBoolean(RESPONSE_FIELDS[4], this@MessageFragment.deleted);
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@MessageFragment.createdAt);
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@MessageFragment.updatedAt);
      writer.writeString(RESPONSE_FIELDS[7], this@MessageFragment.type);
      writer.writeInt(RESPONSE_FIELDS[8], this@MessageFragment.score);
      // ownVote goes out as its rawValue string, the counterpart of invoke passing the read string
      // to VoteState.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[9], this@MessageFragment.ownVote.rawValue);
      // Each list element is written as an object through its own marshaller; the value?. guard
      // handles the callback's nullable list parameter even though the property itself is
      // non-null.
      writer.writeList(RESPONSE_FIELDS[10], this@MessageFragment.reactions, {
              value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
          });
      writer.writeList(RESPONSE_FIELDS[11], this@MessageFragment.attachments, {
              value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
          });
      writer.writeList(RESPONSE_FIELDS[12], this@MessageFragment.mentions, {
              value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
          });
      writer.writeList(RESPONSE_FIELDS[13], this@MessageFragment.files, {
              value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
          });
      val userField = RESPONSE_FIELDS[14];
      val user = this@MessageFragment.user;
      // user may be null, in which case null is passed in place of a marshaller for a field
      // declared optional; channelUser and videoCallRoom below follow the same rule.
      writer.writeObject(userField, user?.marshaller());
      writer.writeList(RESPONSE_FIELDS[15], this@MessageFragment.links, {
              value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
          });
      val channelUserField = RESPONSE_FIELDS[16];
      val channelUser = this@MessageFragment.channelUser;
      writer.writeObject(channelUserField, channelUser?.marshaller());
      val videoCallRoomField = RESPONSE_FIELDS[17];
      val videoCallRoom = this@MessageFragment.videoCallRoom;
      writer.writeObject(videoCallRoomField, videoCallRoom?.marshaller());
    });

  /**
   * Entry of Reaction.channelUsers; unlike ChannelUser1 it carries userId as a plain string field
   * rather than an ID custom type.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val userId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser.__typename);
        writer.writeString(RESPONSE_FIELDS[1], this@ChannelUser.userId);
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null)
      )

      /**
       * Both fields are declared non-optional, so a missing typename or userId makes !! throw.
       */
      operator fun invoke(reader: ResponseReader): ChannelUser = ChannelUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, userId =
          reader.readString(RESPONSE_FIELDS[1])!!)

      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper.invoke {
          reader -> ChannelUser(reader)
        }
    }
  }

  /**
   * The property char_ holds the response field named "char", as the fourth RESPONSE_FIELDS entry
   * shows; the Kotlin name differs from the field key.
   */
  data class Reaction(
    val __typename: String = "MessageReaction",
    val name: String,
    val count: Int,
    val char_: String,
    val channelUsers: List<ChannelUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Reaction.__typename);
        writer.writeString(RESPONSE_FIELDS[1], this@Reaction.name);
        writer.writeInt(RESPONSE_FIELDS[2], this@Reaction.count);
        writer.writeString(RESPONSE_FIELDS[3], this@Reaction.char_);
        // Each channel user is written through ChannelUser's marshaller as a separate object
        // inside the list.
        writer.writeList(RESPONSE_FIELDS[4], this@Reaction.channelUsers, {
                value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            });
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forInt("count", "count", null, false, null),
        ResponseField.forString("char", "char", null, false, null),
        ResponseField.forList(
            "channelUsers", "channelUsers", null,
            false, null
        )
      )

      /**
       * channelUsers must be present and every element non-null. The readList result is asserted
       * with !!, then map { it!! } builds a new list that throws on the first null item. An empty
       * list passes both checks and yields an empty channelUsers.
       */
      operator fun invoke(reader: ResponseReader): Reaction = Reaction(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, name =
          reader.readString(RESPONSE_FIELDS[1])!!, count = reader.readInt(RESPONSE_FIELDS[2])!!, char_ =
          reader.readString(RESPONSE_FIELDS[3])!!, channelUsers = reader.readList<ChannelUser>(RESPONSE_FIELDS[4]) {
          listItemReader -> listItemReader.readObject<ChannelUser> { reader -> ChannelUser(reader) }
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Reaction> = ResponseFieldMapper.invoke {
          reader -> Reaction(reader)
        }
    }
  }

  /**
   * Common supertype for attachment variants; its single member is the marshaller, and
   * AsExternalMessageAttachment is its implementation in this file.
   */
  interface AttachmentMessageAttachmentUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Holds the fields of an attachment whose typename is ExternalMessageAttachment. userId is read
   * from the response key userId, which the query aliases from the schema field id, as the second
   * RESPONSE_FIELDS entry records.
   */
  data class AsExternalMessageAttachment(
    val __typename: String = "ExternalMessageAttachment",
    val userId: String,
    val type: String,
    val displayName: String?
  ) : AttachmentMessageAttachmentUnion {
    override fun marshaller(): ResponseFieldMarshaller {
      // The marshaller is built into a local and returned, with the same effect as the
      // expression-bodied ones elsewhere; displayName may be null and is written as such.
      val marshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeString(RESPONSE_FIELDS[0], this@AsExternalMessageAttachment.__typename);
          writer.writeString(RESPONSE_FIELDS[1], this@AsExternalMessageAttachment.userId);
          writer.writeString(RESPONSE_FIELDS[2], this@AsExternalMessageAttachment.type);
          writer.writeString(RESPONSE_FIELDS[3], this@AsExternalMessageAttachment.displayName);
        });
      return marshaller;
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "id", null, false, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("displayName", "displayName", null, true, null)
      )

      /**
       * displayName is the only optional field here and is read without !!, so null stays null.
       */
      operator fun invoke(reader: ResponseReader): AsExternalMessageAttachment =
          AsExternalMessageAttachment(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, userId = reader.readString(RESPONSE_FIELDS[1])!!,
          type = reader.readString(RESPONSE_FIELDS[2])!!, displayName =
          reader.readString(RESPONSE_FIELDS[3]))

      fun Mapper(): ResponseFieldMapper<AsExternalMessageAttachment> =
          ResponseFieldMapper.invoke {
            reader -> AsExternalMessageAttachment(reader)
          }
    }
  }

  /**
   * Wraps one element of MessageFragment.attachments. asExternalMessageAttachment is filled from
   * the inline fragment at RESPONSE_FIELDS[1] and is null whenever that fragment is not read.
   * __typename keeps the concrete typename either way.
   */
  data class Attachment(
    val __typename: String = "MessageAttachmentUnion",
    val asExternalMessageAttachment: AsExternalMessageAttachment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Attachment.__typename);
        val asExternalMessageAttachment = this@Attachment.asExternalMessageAttachment;
        val fragmentMarshaller = asExternalMessageAttachment?.marshaller();
        // When asExternalMessageAttachment is null, null is handed on instead of a marshaller, so
        // this call has no variant fields to write.
        writer.writeFragment(fragmentMarshaller);
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          // Inline fragment, only present for ExternalMessageAttachment
          ResponseField.forFragment(
              "__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("ExternalMessageAttachment")))
          )
      )

      /**
       * readFragment reuses the same reader, so the variant's fields come from the same JSON
       * object as __typename, not a nested one. For example, an attachment with __typename
       * ExternalMessageAttachment yields that typename plus an AsExternalMessageAttachment built
       * from userId, type and displayName.
       */
      operator fun invoke(reader: ResponseReader): Attachment = Attachment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, asExternalMessageAttachment =
          reader.readFragment<AsExternalMessageAttachment>(RESPONSE_FIELDS[1]) {
            reader -> AsExternalMessageAttachment(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Attachment> = ResponseFieldMapper.invoke {
          reader -> Attachment(reader)
        }
    }
  }

  /**
   * Used for Mention.user. Apart from __typename, its fields are held by Fragments.userFragment
   * and share one JSON object with the typename.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@User.__typename);
        // Delegates to the Fragments marshaller on the same writer rather than a nested object, so
        // UserFragment's fields land beside __typename, matching the ...UserFragment spread in the
        // query text.
        this@User.fragments.marshaller().marshal(writer);
      });

    /**
     * Holds the spread fragment separately from the typename, although both come from the same
     * JSON object.
     */
    data class Fragments(
      val userFragment: UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeFragment(this@Fragments.userFragment.marshaller());
        });

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The fragment field has no type condition, so it is always read; !! turns a null result
         * into an exception rather than a user without its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(userFragment =
            reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader -> UserFragment(reader) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader -> Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments(reader) is given the same reader, not a child object reader, because the
       * spread's fields sit beside __typename.
       */
      operator fun invoke(reader: ResponseReader): User = User(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke { reader -> User(reader) }
    }
  }

  /**
   * Location of a mention read from two required int fields. For example, start 4 and end 9 in the
   * response become Position(start = 4, end = 9), with the typename taken from the response.
   */
  data class Position(
    val __typename: String = "MessageMetaPosition",
    val start: Int,
    val end: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Position.__typename);
        writer.writeInt(RESPONSE_FIELDS[1], this@Position.start);
        writer.writeInt(RESPONSE_FIELDS[2], this@Position.end);
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("start", "start", null, false, null),
        ResponseField.forInt("end", "end", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Position =
        Position(__typename = reader.readString(RESPONSE_FIELDS[0])!!, start =
            reader.readInt(RESPONSE_FIELDS[1])!!, end = reader.readInt(RESPONSE_FIELDS[2])!!)

      fun Mapper(): ResponseFieldMapper<Position> = ResponseFieldMapper.invoke {
          reader -> Position(reader)
        }
    }
  }

  /**
   * Pairs a mentioned User with its Position; both are required objects, so a mention lacking
   * either makes invoke throw.
   */
  data class Mention(
    val __typename: String = "MessageMention",
    val user: User,
    val position: Position
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Mention.__typename);
        writer.writeObject(RESPONSE_FIELDS[1], this@Mention.user.marshaller());
        writer.writeObject(RESPONSE_FIELDS[2], this@Mention.position.marshaller());
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forObject("position", "position", null, false, null)
      )

      /**
       * Each nested object is read through readObject with a child reader for that object, unlike
       * the fragment holders, which reuse the parent's reader.
       */
      operator fun invoke(reader: ResponseReader): Mention =
          Mention(__typename = reader.readString(RESPONSE_FIELDS[0])!!, user =
          reader.readObject<User>(RESPONSE_FIELDS[1]) {
          reader -> User(reader)
        }!!, position = reader.readObject<Position>(RESPONSE_FIELDS[2]) {
            reader -> Position(reader)
          }!!)

      fun Mapper(): ResponseFieldMapper<Mention> = ResponseFieldMapper.invoke {
          reader -> Mention(reader)
        }
    }
  }

  /**
   * Inner file object of a MessageFile entry. Like User, it stores the FileFragment spread in
   * Fragments and shares one JSON object with __typename.
   */
  data class File1(
    val __typename: String = "File",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@File1.__typename);
        this@File1.fragments.marshaller().marshal(writer);
      });

    data class Fragments(
      val fileFragment: FileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeFragment(this@Fragments.fileFragment.marshaller());
        });

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(fileFragment =
            reader.readFragment<FileFragment>(RESPONSE_FIELDS[0]) { reader -> FileFragment(reader) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader -> Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): File1 = File1(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

      fun Mapper(): ResponseFieldMapper<File1> = ResponseFieldMapper.invoke { reader -> File1(reader) }
    }
  }

  /**
   * Entry of MessageFragment.files: an optional comment plus a required file object decoded as
   * File1. Its typename default MessageFile differs from File1's default File.
   */
  data class File(
    val __typename: String = "MessageFile",
    val comment: String?,
    val file: File1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@File.__typename);
        writer.writeString(RESPONSE_FIELDS[1], this@File.comment);
        // file is required, so its marshaller is called without a null check.
        writer.writeObject(RESPONSE_FIELDS[2], this@File.file.marshaller());
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("comment", "comment", null, true, null),
          ResponseField.forObject("file", "file", null, false, null)
      )

      /**
       * comment is read without !! because its field is optional; the file object is asserted
       * non-null.
       */
      operator fun invoke(reader: ResponseReader): File = File(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, comment = reader.readString(RESPONSE_FIELDS[1]), file =
          reader.readObject<File1>(RESPONSE_FIELDS[2]) { reader -> File1(reader) }!!)

      fun Mapper(): ResponseFieldMapper<File> = ResponseFieldMapper.invoke { reader -> File(reader) }
    }
  }

  /**
   * Author of the message, structured like User but declared separately. MessageFragment.user uses
   * this type and Mention.user uses User, so a change to one does not reach the other.
   */
  data class User1(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@User1.__typename);
        this@User1.fragments.marshaller().marshal(writer);
      });

    data class Fragments(
      val userFragment: UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeFragment(this@Fragments.userFragment.marshaller());
        });

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(userFragment =
            reader.readFragment<UserFragment>(RESPONSE_FIELDS[0]) { reader -> UserFragment(reader) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader -> Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User1 = User1(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

      fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper.invoke { reader -> User1(reader) }
    }
  }

  /**
   * One element of MessageFragment.links, holding only the MessageLinkFragment spread alongside
   * the typename.
   */
  data class Link(
    val __typename: String = "MessageLink",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Link.__typename);
        // As with User, the spread's fields are written on the same writer, directly after
        // __typename.
        this@Link.fragments.marshaller().marshal(writer);
      });

    data class Fragments(
      val messageLinkFragment: MessageLinkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeFragment(this@Fragments.messageLinkFragment.marshaller());
        });

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(messageLinkFragment =
            reader.readFragment<MessageLinkFragment>(RESPONSE_FIELDS[0]) { reader -> MessageLinkFragment(reader) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader -> Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Link = Link(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))

      fun Mapper(): ResponseFieldMapper<Link> = ResponseFieldMapper.invoke { reader -> Link(reader) }
    }
  }

  /**
   * The message's channelUser object. Its id is an ID custom type, read and written through
   * CustomTypeField, which separates it from Reaction's ChannelUser with its plain-string userId.
   */
  data class ChannelUser1(
    val __typename: String = "ChannelUser",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser1.__typename);
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUser1.id);
      });

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * The cast at index 1 relies on that entry being created with forCustomType; the resulting
       * id is required and asserted with !!.
       */
      operator fun invoke(reader: ResponseReader): ChannelUser1 =
        ChannelUser1(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!, id =
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )

      fun Mapper(): ResponseFieldMapper<ChannelUser1> = ResponseFieldMapper.invoke {
          reader -> ChannelUser1(reader)
        }
    }
  }

  /**
   * Holder for the videoCallRoom object. It shares its simple name with the package-level
   * VideoCallRoom fragment class, which Fragments therefore names in full.
   */
  data class VideoCallRoom(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@VideoCallRoom.__typename);
        this@VideoCallRoom.fragments.marshaller().marshal(writer);
      });

    /**
     * Inside MessageFragment the simple name VideoCallRoom resolves to this enclosing nested
     * class, so the fully qualified name is needed to reach the fragment class in the package.
     */
    data class Fragments(
      val videoCallRoom: com.dravono.apps.android.chatapi.fragment.VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer: ResponseWriter ->
          writer.writeFragment(this@Fragments.videoCallRoom.marshaller());
        });

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(videoCallRoom =
            reader.readFragment<com.dravono.apps.android.chatapi.fragment.VideoCallRoom>(RESPONSE_FIELDS[0]) {
              reader -> com.dravono.apps.android.chatapi.fragment.VideoCallRoom(reader)
            }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader -> Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same-reader pattern as User: the spread fragment's fields are read from the videoCallRoom
       * object itself.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom =
          VideoCallRoom(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments =
          Fragments(reader))

      fun Mapper(): ResponseFieldMapper<VideoCallRoom> = ResponseFieldMapper.invoke {
          reader -> VideoCallRoom(reader)
        }
    }
  }

  companion object {
    /**
     * Field table for MessageFragment. invoke and marshaller address entries by position, so
     * inserting or reordering an entry shifts every later index and breaks both. For example,
     * index 9 is ownVote and index 14 is user.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType(
            "id", "id", null, false,
            CustomType.ID, null
        ),
        ResponseField.forCustomType("channelId", "channelId", null, false, CustomType.UUID, null),
        ResponseField.forString("content", "content", null, true, null),
        ResponseField.forBoolean("deleted", "deleted", null, false, null),
        ResponseField.forCustomType(
            "createdAt", "createdAt", null, false,
            CustomType.DATETIME, null
        ),
        ResponseField.forCustomType(
            "updatedAt", "updatedAt", null, false,
            CustomType.DATETIME, null
        ),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forInt("score", "score", null, false, null),
        ResponseField.forEnum("ownVote", "ownVote", null, false, null),
        ResponseField.forList(
            "reactions", "reactions", null,
            false, null
        ),
        ResponseField.forList(
            "attachments", "attachments", null,
            false, null
        ),
        ResponseField.forList(
            "mentions", "mentions", null, false,
            null
        ),
        ResponseField.forList("files", "files", null, false, null),
        ResponseField.forObject("user", "user", null, true, null),
        ResponseField.forList("links", "links", null, false, null),
        ResponseField.forObject("channelUser", "channelUser", null, true, null),
        ResponseField.forObject("videoCallRoom", "videoCallRoom", null, true, null)
    )

    /**
     * GraphQL text of the fragment; trimMargin strips leading whitespace and the | margin from
     * each line. Its selections, aliases and spreads mirror the field tables and nested classes,
     * so a change here needs matching changes there.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MessageFragment on Message {
        |  __typename
        |  id
        |  channelId
        |  content
        |  deleted
        |  createdAt
        |  updatedAt
        |  type
        |  score
        |  ownVote
        |  reactions {
        |    __typename
        |    name
        |    count
        |    char
        |    channelUsers {
        |      __typename
        |      userId
        |    }
        |  }
        |  attachments {
        |    __typename
        |    ... on ExternalMessageAttachment {
        |      userId: id
        |      type
        |      displayName
        |    }
        |  }
        |  mentions {
        |    __typename
        |    user {
        |      __typename
        |      ...UserFragment
        |    }
        |    position {
        |      __typename
        |      start
        |      end
        |    }
        |  }
        |  files {
        |    __typename
        |    comment
        |    file {
        |      __typename
        |      ...FileFragment
        |    }
        |  }
        |  user {
        |    __typename
        |    ...UserFragment
        |  }
        |  links {
        |    __typename
        |    ...MessageLinkFragment
        |  }
        |  channelUser {
        |    __typename
        |    id
        |  }
        |  videoCallRoom {
        |    __typename
        |    ...VideoCallRoom
        |  }
        |}
    """.trimMargin()

    /**
     * Reads the fields in table order. The DATETIME custom scalars are cast to DateTimeValue,
     * which holds only if the reader converts them to that type. ownVote is read as a string and
     * mapped through VoteState.safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): MessageFragment =
      MessageFragment(__typename = reader.readString(RESPONSE_FIELDS[0])!!, id =
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, channelId =
          reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!, content =
          reader.readString(RESPONSE_FIELDS[3]), deleted = reader.readBoolean(RESPONSE_FIELDS[4])!!, createdAt =
          reader.readCustomType<DateTimeValue>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!, updatedAt =
          reader.readCustomType<DateTimeValue>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!, type =
          reader.readString(RESPONSE_FIELDS[7])!!, score = reader.readInt(RESPONSE_FIELDS[8])!!, ownVote =
          VoteState.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[9])!!), reactions =
          reader.readList<Reaction>(RESPONSE_FIELDS[10]) {
          // Each list element is read as an object with its own child reader. The !! after
          // readList and map { it!! } reject a missing list or a null element, while an empty list
          // becomes an empty property.
          listItemReader -> listItemReader.readObject<Reaction> { reader -> Reaction(reader) }
        }!!.map { it!! }, attachments = reader
          .readList<Attachment>(RESPONSE_FIELDS[11]) {
          listItemReader -> listItemReader.readObject<Attachment> { reader -> Attachment(reader) }
        }!!.map { it!! }, mentions =
        reader.readList<Mention>(RESPONSE_FIELDS[12]) {
          listItemReader -> listItemReader.readObject<Mention> { reader -> Mention(reader) }
        }!!.map { it!! }, files = reader.readList<File>(RESPONSE_FIELDS[13]) {
          listItemReader -> listItemReader.readObject<File> { reader -> File(reader) }
        }!!.map { it!! }, user = reader.readObject<User1>(RESPONSE_FIELDS[14]) {
            // user has no !! after readObject because the field is optional; channelUser and
            // videoCallRoom below are handled the same way.
            reader -> User1(reader)
          }, links = reader.readList<Link>(RESPONSE_FIELDS[15]) {
            listItemReader -> listItemReader.readObject<Link> { reader -> Link(reader) }
          }!!.map { it!! }, channelUser = reader.readObject<ChannelUser1>(RESPONSE_FIELDS[16]) {
            reader -> ChannelUser1(reader)
          }, videoCallRoom = reader.readObject<VideoCallRoom>(RESPONSE_FIELDS[17]) {
            reader -> VideoCallRoom(reader)
          })

    /**
     * Wraps invoke as a ResponseFieldMapper, so code holding only a reader can build a
     * MessageFragment; the nested classes expose the same pattern.
     */
    fun Mapper(): ResponseFieldMapper<MessageFragment> = ResponseFieldMapper.invoke {
        reader -> MessageFragment(reader)
      }
  }
}
