/*
 * Models the GraphQL ChannelFragment selection on a Channel as an immutable value, and converts it
 * to and from Apollo's response reader and writer. The companion's RESPONSE_FIELDS array is the
 * shared schema. invoke(reader) reads each field by its index, and marshaller() writes the same
 * indices back in the same order, so an index, its ResponseField kind and its Kotlin type must
 * stay in step in all three places. ImageFile, LastMessage and User each read their __typename and
 * then hand the same reader to a Fragments holder that parses a separate fragment class, while
 * ExternalLink reads its scalars directly. Mapper() wraps invoke for callers that take a
 * ResponseFieldMapper.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Non-null properties match the ResponseFields declared non-optional. name, description, imageFile
 * and imageUrl are the only nullable ones, and they are exactly the four fields marked optional in
 * RESPONSE_FIELDS. The __typename default only matters when an instance is built by hand, since
 * invoke always passes the value it read.
 */
data class ChannelFragment(
  val __typename: String = "Channel",
  val id: String,
  val name: String?,
  val description: String?,
  val channelUserCount: Int,
  val createdAt: DateTimeValue,
  val updatedAt: DateTimeValue,
  val isClosed: Boolean,
  val messageCount: Int,
  val type: ChannelType,
  val imageFile: ImageFile?,
  val lastMessage: List<LastMessage>,
  val users: List<User>,
  val externalLinks: List<ExternalLink>,
  val isPrivate: Boolean,
  val imageUrl: String?
) {
  /**
   * Writes the properties in RESPONSE_FIELDS order, one call per entry from index 0 to 15. Each
   * call must use the writer method that matches that entry's ResponseField kind, which is why the
   * id, createdAt and updatedAt entries are cast to CustomTypeField first.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeInt(RESPONSE_FIELDS[4], channelUserCount)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, updatedAt)
      writer.writeBoolean(RESPONSE_FIELDS[7], isClosed)
      writer.writeInt(RESPONSE_FIELDS[8], messageCount)
      // The enum is written as its rawValue string, the reverse of the ChannelType.safeValueOf
      // lookup in invoke.
      writer.writeString(RESPONSE_FIELDS[9], type.rawValue)
      // A null imageFile passes a null marshaller, so the nullable object field is written as null
      // rather than left out.
      writer.writeObject(RESPONSE_FIELDS[10], imageFile?.marshaller())
      // Each element writes itself as an object through its own marshaller; the value?.forEach
      // guard writes no items if the list handed back is null.
      writer.writeList(RESPONSE_FIELDS[11], lastMessage) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[12], users) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[13], externalLinks) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[14], isPrivate)
      writer.writeString(RESPONSE_FIELDS[15], imageUrl)
    }
  }



  /**
   * Wraps the nested imageFile object: the __typename that invoke reads, plus a Fragments holder
   * that parses the same object's remaining fields as a FileFragment.
   */
  data class ImageFile(
    val __typename: String = "File",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Hands over the same writer instead of opening a nested object, so the FileFragment's
        // fields land beside __typename in one JSON object.
        fragments.marshaller().marshal(writer)
      }
    }


    data class Fragments(
      val fileFragment: FileFragment
    ) {
      /**
       * Writes through writeFragment, so the inner fragment's fields merge into the enclosing
       * object instead of forming a child.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(fileFragment.marshaller())
        }
      }


      companion object {
        private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null
          )
        )
        /**
         * Reads through a forFragment entry keyed on __typename and asserts the result non-null.
         * If readFragment returns null here, a NullPointerException aborts parsing of the whole
         * channel.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                fileFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> FileFragment.invoke(reader) }!!
        )

        @Suppress("USELESS_CAST","UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename",
            "__typename", null, false, null),
        ResponseField.forString("__typename",
            "__typename", null, false, null)
      )
      /**
       * Reads __typename first, then lets Fragments.invoke read from the same reader, so both see
       * one JSON object. A missing __typename throws at the !!.
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): ImageFile = ImageFile(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
      )

      @Suppress("USELESS_CAST","UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<ImageFile> = object : ResponseFieldMapper<ImageFile> {
        override fun map(responseReader: ResponseReader): ImageFile = ImageFile.invoke(responseReader)
      }
    }
  }

  /**
   * Element type of lastMessage, which the query requests as messages limited to 1. It is parsed
   * and written like ImageFile, but delegates to MessageFragment.
   */
  data class LastMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }


    /**
     * Same shape as ImageFile.Fragments: writeFragment on output, readFragment with a non-null
     * assertion on input.
     */
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(messageFragment.marshaller())
        }
      }


      companion object {
        private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null
          )
        )
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                messageFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> MessageFragment.invoke(reader) }!!
        )

        @Suppress("USELESS_CAST","UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename",
            "__typename", null, false, null),
        ResponseField.forString("__typename",
            "__typename", null, false, null)
      )
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): LastMessage = LastMessage(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
      )

      @Suppress("USELESS_CAST","UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<LastMessage> = object : ResponseFieldMapper<LastMessage> {
        override fun map(responseReader: ResponseReader): LastMessage = LastMessage.invoke(responseReader)
      }
    }
  }

  /**
   * Element type of users, following the ImageFile pattern with UserFragment as the delegated
   * fragment.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }


    data class Fragments(
      val userFragment: UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(userFragment.marshaller())
        }
      }


      companion object {
        private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null
          )
        )
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                userFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> UserFragment.invoke(reader) }!!
        )

        @Suppress("USELESS_CAST","UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename",
            "__typename", null, false, null),
        ResponseField.forString("__typename",
            "__typename", null, false, null)
      )
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): User = User(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
      )

      @Suppress("USELESS_CAST","UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<User> = object : ResponseFieldMapper<User> {
        override fun map(responseReader: ResponseReader): User = User.invoke(responseReader)
      }
    }
  }

  /**
   * Unlike the other nested types, it reads and writes its fields directly with no separate
   * fragment. This matches the inline selection of __typename, id and type in FRAGMENT_DEFINITION.
   */
  data class ExternalLink(
    val __typename: String = "ExternalLink",
    val id: String,
    val type: ExternalLinkType
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
      }
    }



    companion object {
      /**
       * Index 2 is declared as an enum field but travels as a string: invoke converts it through
       * ExternalLinkType.safeValueOf, and marshaller writes rawValue.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename",
            "__typename", null, false, null),
        ResponseField.forString("id",
            "id", null, false, null),
        ResponseField.forEnum("type",
            "type", null, false, null)
      )
      /**
       * All three fields are required, so a null from the reader for any of them throws
       * NullPointerException at its !!.
       */
      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): ExternalLink = ExternalLink(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              id = reader.readString(RESPONSE_FIELDS[1])!!,
              type = reader.readString(RESPONSE_FIELDS[2])!!.let { ExternalLinkType.safeValueOf(it) }
      )

      @Suppress("USELESS_CAST","UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<ExternalLink> = object : ResponseFieldMapper<ExternalLink> {
        override fun map(responseReader: ResponseReader): ExternalLink = ExternalLink.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * GraphQL text of the fragment, with its fields in the same order as RESPONSE_FIELDS. It
     * spreads FileFragment, MessageFragment and UserFragment, so any GraphQL document that uses it
     * must also define those three fragments.
     */
    val FRAGMENT_DEFINITION: String = "fragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}"

    /**
     * The lastMessage entry has response name lastMessage but field name messages, with the
     * argument pagination limit "1". This expresses the alias in FRAGMENT_DEFINITION, whose JSON
     * key is lastMessage. The fourth argument of each entry marks it optional, and it is true only
     * for the four nullable properties.
     */
    private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename",
          "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forInt("channelUserCount",
          "channelUserCount", null, false, null),
      ResponseField.forCustomType("createdAt",
          "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt",
          "updatedAt", null, false, CustomType.DATETIME, null),
      ResponseField.forBoolean("isClosed", "isClosed", null, false, null),
      ResponseField.forInt("messageCount",
          "messageCount", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("imageFile", "imageFile", null, true, null),
      ResponseField.forList("lastMessage",
          "messages",
          mapOf("pagination" to mapOf("limit" to "1")),
          false, null),
      ResponseField.forList("users", "users", null, false, null),
      ResponseField.forList("externalLinks", "externalLinks", null, false, null),
      ResponseField.forBoolean("isPrivate", "isPrivate", null, false, null),
      ResponseField.forString("imageUrl", "imageUrl", null, true, null)
    )

    /**
     * Builds the channel field by field in RESPONSE_FIELDS order. Required scalars are asserted
     * with !!, so a null for any of them throws NullPointerException. Each of the three lists is
     * asserted non-null as a whole, and so is every element: a lastMessage list such as [message,
     * null] throws rather than dropping the null. name, description, imageFile and imageUrl pass
     * through unasserted.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(reader: ResponseReader): ChannelFragment = ChannelFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            name = reader.readString(RESPONSE_FIELDS[2]),
            description = reader.readString(RESPONSE_FIELDS[3]),
            channelUserCount = reader.readInt(RESPONSE_FIELDS[4])!!,
            createdAt = reader.readCustomType<DateTimeValue>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
            updatedAt = reader.readCustomType<DateTimeValue>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
            isClosed = reader.readBoolean(RESPONSE_FIELDS[7])!!,
            messageCount = reader.readInt(RESPONSE_FIELDS[8])!!,
            type = reader.readString(RESPONSE_FIELDS[9])!!.let { ChannelType.safeValueOf(it) },
            imageFile = reader.readObject(RESPONSE_FIELDS[10]) { reader -> ImageFile.invoke(reader) },
            lastMessage = reader.readList(RESPONSE_FIELDS[11]) { reader -> reader.readObject { reader -> LastMessage.invoke(reader) } }!!.map { it!! },
            users = reader.readList(RESPONSE_FIELDS[12]) { reader -> reader.readObject { reader -> User.invoke(reader) } }!!.map { it!! },
            externalLinks = reader.readList(RESPONSE_FIELDS[13]) { reader -> reader.readObject { reader -> ExternalLink.invoke(reader) } }!!.map { it!! },
            isPrivate = reader.readBoolean(RESPONSE_FIELDS[14])!!,
            imageUrl = reader.readString(RESPONSE_FIELDS[15])
    )

    /**
     * Returns a mapper that holds no state and only forwards to invoke, for APIs that take a
     * ResponseFieldMapper instead of a function.
     */
    fun Mapper(): ResponseFieldMapper<ChannelFragment> = object : ResponseFieldMapper<ChannelFragment> {
        override fun map(responseReader: ResponseReader): ChannelFragment {
            return ChannelFragment.invoke(responseReader)
        }
    }
  }
}
