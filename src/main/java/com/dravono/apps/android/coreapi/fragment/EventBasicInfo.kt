package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o
import preconditions.p_2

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
   * endsAt) go through the cast-to-q_2.d_2 path so their CustomType adapter applies.
   */
  fun marshaller(): n_2 = object : n_2 {
    override fun marshal(writer: p_2) {
      writer.e(RESPONSE_FIELDS[0], this@EventBasicInfo.__typename)
      writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
      writer.e(RESPONSE_FIELDS[2], title)
      writer.h(RESPONSE_FIELDS[3] as q_2.d_2, beginsAt)
      writer.e(RESPONSE_FIELDS[4], bannerUrl)
      writer.h(RESPONSE_FIELDS[5] as q_2.d_2, endsAt)
      // The enum is written by rawValue, the same string safeValueOf reads back in invoke.
      writer.e(RESPONSE_FIELDS[6], type.rawValue)
      writer.e(RESPONSE_FIELDS[7], timezone)
      writer.b(RESPONSE_FIELDS[8], contents.marshaller())
      // userStatus is nullable, so a null marshaller is passed when it is absent.
      writer.b(RESPONSE_FIELDS[9], userStatus?.marshaller())
      writer.g(RESPONSE_FIELDS[10], canRegister)
      writer.e(RESPONSE_FIELDS[11], ticketUrl)
      writer.b(RESPONSE_FIELDS[12], community.marshaller())
    }
  }

  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: p_2) {
        writer.e(RESPONSE_FIELDS[0], this@Contents.__typename)
        // A null views value writes nothing for its items; each item writes its own __typename
        // plus fragment fields.
        writer.c(RESPONSE_FIELDS[1], views) { value, listItemWriter ->
          value?.forEach { it ->
            listItemWriter.c(it.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.g("views", "views", null, false, null)
      )

      fun Mapper(): m_2<Contents> = object : m_2<Contents> {
        override fun map(responseReader: o): Contents = invoke(responseReader)
      }

      /**
       * Both the list and each item are forced non-null, so a null list or a null entry in views
       * throws rather than being dropped.
       */
      operator fun invoke(reader: o): Contents = Contents(
        reader.c(RESPONSE_FIELDS[0])!!,
        reader.e<View>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.a<View> { View.invoke(it) }
        }!!.map { it!! }
      )
    }
  }

  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: p_2) {
        writer.e(RESPONSE_FIELDS[0], this@View.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val myVisitEventView: MyVisitEventView?
    ) {
      fun marshaller(): n_2 = object : n_2 {
        override fun marshal(writer: p_2) {
          // Passing a null marshaller when the fragment is absent leaves nothing extra written for
          // this view.
          writer.a(myVisitEventView?.marshaller())
        }
      }

      companion object {
        /**
         * The condition limits this fragment to views whose __typename is "Core_EventMyVisitView";
         * for any other view type myVisitEventView comes back null.
         */
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", listOf(
            q_2.c_2.b(arrayOf("Core_EventMyVisitView"))))
        )

        fun Mapper(): m_2<Fragments> = object : m_2<Fragments> {
          override fun map(responseReader: o): Fragments = invoke(responseReader)
        }

        operator fun invoke(reader: o): Fragments = Fragments(
          reader.b<MyVisitEventView>(RESPONSE_FIELDS[0]) { MyVisitEventView.invoke(it) }
        )
      }
    }

    /**
     * Both entries are the same __typename field; only index 0 is read here.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<View> = object : m_2<View> {
        override fun map(responseReader: o): View = invoke(responseReader)
      }

      /**
       * Fragments reads from the same reader as View rather than a nested object, because the
       * fragment fields sit inline on the view.
       */
      operator fun invoke(reader: o): View = View(
        reader.c(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
      )
    }
  }

  data class UserStatus(
    val __typename: String = "Core_UserStatus",
    val isAdmin: Boolean,
    val isAttending: Boolean
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: p_2) {
        writer.e(RESPONSE_FIELDS[0], this@UserStatus.__typename)
        writer.g(RESPONSE_FIELDS[1], isAdmin)
        writer.g(RESPONSE_FIELDS[2], isAttending)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.a("isAdmin", "isAdmin", null, false, null),
        q_2.a("isAttending", "isAttending", null, false, null)
      )

      fun Mapper(): m_2<UserStatus> = object : m_2<UserStatus> {
        override fun map(responseReader: o): UserStatus = invoke(responseReader)
      }

      operator fun invoke(reader: o): UserStatus = UserStatus(
        reader.c(RESPONSE_FIELDS[0])!!,
        reader.g(RESPONSE_FIELDS[1])!!,
        reader.g(RESPONSE_FIELDS[2])!!
      )
    }
  }

  data class Community(
    val __typename: String = "Core_Community",
    val id: String
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: p_2) {
        writer.e(RESPONSE_FIELDS[0], this@Community.__typename)
        writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.b("id", "id", null, false, CustomType.ID, null)
      )

      fun Mapper(): m_2<Community> = object : m_2<Community> {
        override fun map(responseReader: o): Community = invoke(responseReader)
      }

      operator fun invoke(reader: o): Community = Community(
        reader.c(RESPONSE_FIELDS[0])!!,
        reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!
      )
    }
  }

  companion object {
    /**
     * Index order here is the contract shared by marshaller() and invoke(); inserting or
     * reordering an entry shifts every index after it. The id entry maps response key "_id" to
     * field "id", matching the "id: _id" alias in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.i("__typename", "__typename", null, false, null),
      q_2.b("id", "_id", null, false, CustomType.ID, null),
      q_2.i("title", "title", null, false, null),
      q_2.b("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      q_2.i("bannerUrl", "bannerUrl", null, true, null),
      q_2.b("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      q_2.d("type", "type", null, false, null),
      q_2.i("timezone", "timezone", null, true, null),
      q_2.h("contents", "contents", null, false, null),
      q_2.h("userStatus", "userStatus", null, true, null),
      q_2.a("canRegister", "canRegister", null, false, null),
      q_2.i("ticketUrl", "ticketUrl", null, true, null),
      q_2.h("community", "community", null, false, null)
    )

    /**
     * Query text sent to the server; fields, aliases and arguments must stay in step with
     * RESPONSE_FIELDS, or the reader looks up keys the response never carries.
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

    fun Mapper(): m_2<EventBasicInfo> = object : m_2<EventBasicInfo> {
      override fun map(responseReader: o): EventBasicInfo = invoke(responseReader)
    }

    /**
     * Reads fields in RESPONSE_FIELDS order; each argument's index must match its constructor
     * slot. Every non-null field is forced with !!, so a missing required value throws instead of
     * yielding a partial object, while bannerUrl, timezone, userStatus and ticketUrl stay
     * nullable.
     */
    operator fun invoke(reader: o): EventBasicInfo = EventBasicInfo(
      reader.c(RESPONSE_FIELDS[0])!!,
      reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
      reader.c(RESPONSE_FIELDS[2])!!,
      reader.j<String>(RESPONSE_FIELDS[3] as q_2.d_2)!!,
      reader.c(RESPONSE_FIELDS[4]),
      reader.j<String>(RESPONSE_FIELDS[5] as q_2.d_2)!!,
      Core_EventTypeEnum.safeValueOf(reader.c(RESPONSE_FIELDS[6])!!),
      reader.c(RESPONSE_FIELDS[7]),
      reader.d<Contents>(RESPONSE_FIELDS[8]) { Contents.invoke(it) }!!,
      reader.d<UserStatus>(RESPONSE_FIELDS[9]) { UserStatus.invoke(it) },
      reader.g(RESPONSE_FIELDS[10])!!,
      reader.c(RESPONSE_FIELDS[11]),
      reader.d<Community>(RESPONSE_FIELDS[12]) { Community.invoke(it) }!!
    )
  }
}
