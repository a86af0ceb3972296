/*
 * Maps one GraphQL event object between Apollo's ResponseReader/ResponseWriter and immutable
 * Kotlin data classes. Each class keeps a private RESPONSE_FIELDS array. Its companion invoke
 * reads fields by index from that array, and its marshaller writes them back by the same indexes,
 * so the array, the constructor parameters and both methods must stay in one order. Nested objects
 * (Contents, View, UserStatus, Community) are read through readObject or readList with their own
 * invoke. A View's fragment data is read from the same reader as the view itself.
 * FRAGMENT_DEFINITION holds the selection text that these fields correspond to.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Non-null properties correspond to fields declared non-optional in RESPONSE_FIELDS, and nullable
 * ones (bannerUrl, timezone, userStatus, ticketUrl) to optional ones. Custom scalars such as id,
 * beginsAt and endsAt are held as plain strings.
 */
data class EventBasicInfo(
  val __typename: String = "Core_Event",
  val id: String,
  val title: String,
  val beginsAt: String,
  val bannerUrl: String?,
  val endsAt: String,
  val type: Core_EventTypeEnum,
  val timezone: String?,
  val contents: Contents,
  val userStatus: UserStatus?,
  val canRegister: Boolean,
  val ticketUrl: String?,
  val community: Community
) {
  /**
   * Writes fields in the same index order the reader uses. Custom-typed fields (id, beginsAt,
   * endsAt) go through the cast-to-ResponseField.CustomTypeField path so their CustomType adapter applies.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@EventBasicInfo.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, beginsAt)
      writer.writeString(RESPONSE_FIELDS[4], bannerUrl)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endsAt)
      // The enum is written back as its rawValue string, the inverse of the safeValueOf lookup in
      // invoke.
      writer.writeString(RESPONSE_FIELDS[6], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[7], timezone)
      writer.writeObject(RESPONSE_FIELDS[8], contents.marshaller())
      // A null userStatus passes a null marshaller, so the optional field is written as null.
      writer.writeObject(RESPONSE_FIELDS[9], userStatus?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[10], canRegister)
      writer.writeString(RESPONSE_FIELDS[11], ticketUrl)
      writer.writeObject(RESPONSE_FIELDS[12], community.marshaller())
    }
  }

  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Contents.__typename)
        // Each view is written as a nested object through its own marshaller, in list order.
        writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter ->
          value?.forEach { it ->
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("views", "views", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Contents> = object : ResponseFieldMapper<Contents> {
        override fun map(responseReader: ResponseReader): Contents = invoke(responseReader)
      }

      /**
       * Both fields are required. A missing views list, or any null element inside it, fails with
       * NullPointerException at the !! calls, so a parsed Contents never holds null views.
       */
      operator fun invoke(reader: ResponseReader): Contents = Contents(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<View>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<View> { View.invoke(it) }
        }!!.map { it!! }
      )
    }
  }

  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@View.__typename)
        // Fragment fields are written onto the same writer rather than as a nested object. This
        // mirrors invoke, which reads them from the same reader as __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the fragment spreads of a view. myVisitEventView is nullable because its field is
     * conditioned on the Core_EventMyVisitView type.
     */
    data class Fragments(
      val myVisitEventView: MyVisitEventView?
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // When myVisitEventView is null, a null marshaller is passed, so no fragment data is
          // written.
          writer.writeFragment(myVisitEventView?.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_EventMyVisitView"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }

        /**
         * Reads the fragment through the type-conditioned field and builds it with
         * MyVisitEventView.invoke on the reader handed to the lambda.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<MyVisitEventView>(RESPONSE_FIELDS[0]) { MyVisitEventView.invoke(it) }
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<View> = object : ResponseFieldMapper<View> {
        override fun map(responseReader: ResponseReader): View = invoke(responseReader)
      }

      /**
       * Fragments.invoke is given this same reader rather than a nested one, so the fragment is
       * read from the view object's own fields.
       */
      operator fun invoke(reader: ResponseReader): View = View(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
      )
    }
  }

  /**
   * Optional on the event. When the response holds null for userStatus, the event's readObject
   * yields null in place of an instance.
   */
  data class UserStatus(
    val __typename: String = "Core_UserStatus",
    val isAdmin: Boolean,
    val isAttending: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@UserStatus.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isAdmin)
        writer.writeBoolean(RESPONSE_FIELDS[2], isAttending)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isAdmin", "isAdmin", null, false, null),
        ResponseField.forBoolean("isAttending", "isAttending", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<UserStatus> = object : ResponseFieldMapper<UserStatus> {
        override fun map(responseReader: ResponseReader): UserStatus = invoke(responseReader)
      }

      /**
       * Both booleans are required. A null in the response throws at !!, even though the enclosing
       * userStatus object itself may be absent.
       */
      operator fun invoke(reader: ResponseReader): UserStatus = UserStatus(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])!!,
        reader.readBoolean(RESPONSE_FIELDS[2])!!
      )
    }
  }

  data class Community(
    val __typename: String = "Core_Community",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Community.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      fun Mapper(): ResponseFieldMapper<Community> = object : ResponseFieldMapper<Community> {
        override fun map(responseReader: ResponseReader): Community = invoke(responseReader)
      }

      /**
       * id is read through the CustomType.ID adapter as a String. The cast is needed because
       * readCustomType accepts only a CustomTypeField.
       */
      operator fun invoke(reader: ResponseReader): Community = Community(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  companion object {
    /**
     * The index order here is the contract shared by invoke and marshaller. Each entry's first
     * argument is the response key and its second is the queried field name. So id is read from
     * the response key id while the query asks for _id, matching the alias in FRAGMENT_DEFINITION.
     * beginsAt and endsAt carry a format argument of ISO8601.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forString("timezone", "timezone", null, true, null),
      ResponseField.forObject("contents", "contents", null, false, null),
      ResponseField.forObject("userStatus", "userStatus", null, true, null),
      ResponseField.forBoolean("canRegister", "canRegister", null, false, null),
      ResponseField.forString("ticketUrl", "ticketUrl", null, true, null),
      ResponseField.forObject("community", "community", null, false, null)
    )

    /**
     * The selection text mirrors RESPONSE_FIELDS, and trimMargin strips everything up to each
     * leading pipe. It spreads ...MyVisitEventView without defining it, and GraphQL requires that
     * fragment's definition to appear in the same document whenever this text is used.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment EventBasicInfo on Core_Event {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  bannerUrl
          |  endsAt(format: ISO8601)
          |  type
          |  timezone
          |  contents {
          |    __typename
          |    views {
          |      __typename
          |      ...MyVisitEventView
          |    }
          |  }
          |  userStatus {
          |    __typename
          |    isAdmin
          |    isAttending
          |  }
          |  canRegister
          |  ticketUrl
          |  community {
          |    __typename
          |    id
          |  }
          |}""".trimMargin()

    /**
     * Wraps invoke for APIs that expect a ResponseFieldMapper instead of a function.
     */
    fun Mapper(): ResponseFieldMapper<EventBasicInfo> = object : ResponseFieldMapper<EventBasicInfo> {
      override fun map(responseReader: ResponseReader): EventBasicInfo = invoke(responseReader)
    }

    /**
     * Arguments follow the constructor order. Required fields use !! and throw
     * NullPointerException when absent, while optional ones pass null through. type is read as a
     * raw string and converted by Core_EventTypeEnum.safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): EventBasicInfo = EventBasicInfo(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
      Core_EventTypeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!),
      reader.readString(RESPONSE_FIELDS[7]),
      reader.readObject<Contents>(RESPONSE_FIELDS[8]) { Contents.invoke(it) }!!,
      reader.readObject<UserStatus>(RESPONSE_FIELDS[9]) { UserStatus.invoke(it) },
      reader.readBoolean(RESPONSE_FIELDS[10])!!,
      reader.readString(RESPONSE_FIELDS[11]),
      reader.readObject<Community>(RESPONSE_FIELDS[12]) { Community.invoke(it) }!!
    )
  }
}
