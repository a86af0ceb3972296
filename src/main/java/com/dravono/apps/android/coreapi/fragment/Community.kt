package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class Community(
  val __typename: String = "Core_Community",
  val bannerImageUrl: String?,
  val description: String?,
  val logoUrl: String?,
  val title: String?,
  val id: String,
  val name: String,
  val upcoming: Upcoming,
  val past: Past,
  val ongoing: Ongoing,
  val suggestedEvents: SuggestedEvents?
) {
  /**
   * This writes fields in the same index order that invoke() reads them. A null suggestedEvents
   * passes null to the writer rather than skipping the call, so the slot is still filled.
   */
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.e(RESPONSE_FIELDS[1], bannerImageUrl)
    writer.e(RESPONSE_FIELDS[2], description)
    writer.e(RESPONSE_FIELDS[3], logoUrl)
    writer.e(RESPONSE_FIELDS[4], title)
    // id goes through the custom-type writer to mirror the custom-type read in invoke().
    writer.h(RESPONSE_FIELDS[5] as q_2.d_2, id)
    writer.e(RESPONSE_FIELDS[6], name)
    writer.b(RESPONSE_FIELDS[7], upcoming.marshaller())
    writer.b(RESPONSE_FIELDS[8], past.marshaller())
    writer.b(RESPONSE_FIELDS[9], ongoing.marshaller())
    writer.b(RESPONSE_FIELDS[10], suggestedEvents?.marshaller())
  }

  /**
   * One event inside the upcoming list. Node1, Node2 and Node3 have the same shape for past,
   * ongoing and suggestedEvents, so a change to one usually has to be repeated in all four.
   */
  data class Node(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the same writer instead of a nested object, because
      // EventBasicInfo is spread inline in the query ("...EventBasicInfo").
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
          writer.a(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        fun Mapper(): m_2<Fragments> = m_2 { invoke(it) }

        /**
         * EventBasicInfo is parsed from the same reader as its parent node, matching the inline
         * spread. The !! makes a node without those fields fail the parse.
         */
        operator fun invoke(reader: o): Fragments {
          val eventBasicInfo =
            reader.b<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Node> = m_2 { invoke(it) }

      /**
       * __typename is read first and then the fragment from the same reader. Both are required, so
       * a missing __typename throws.
       */
      operator fun invoke(reader: o): Node {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node(__typename,fragments)
      }
    }
  }

  /**
   * The connection returned for the upcoming alias. totalCount and nodes are read as separate
   * fields, so totalCount is not derived from nodes.size. With first: 4, nodes is requested as at
   * most 4 items while totalCount can be larger.
   */
  data class Upcoming(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // Each list item is written as its own object through its marshaller. An empty list writes
      // an empty array.
      writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.i(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.g("nodes", "nodes", null, false, null), q_2.f("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): m_2<Upcoming> = m_2 { invoke(it) }

      /**
       * Both the list and each element are required. An empty array gives an empty list, but a
       * null array or a null element inside it throws.
       */
      operator fun invoke(reader: o): Upcoming {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val nodes = reader.e<Node>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node> { reader ->
        Node.invoke(reader)
      }
    }!!.map {
      // Turns List<Node?> into List<Node>. A single null entry aborts the whole Upcoming parse
      // rather than being dropped.
      it!!
    }

// totalCount is declared non-null (false in entry 2), so a missing count throws instead of
// defaulting to 0.
val totalCount = reader.h(RESPONSE_FIELDS[2])!!

        return Upcoming(__typename,nodes,totalCount)
      }
    }
  }

  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
          writer.a(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        fun Mapper(): m_2<Fragments> = m_2 { invoke(it) }

        operator fun invoke(reader: o): Fragments {
          val eventBasicInfo =
            reader.b<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Node1> = m_2 { invoke(it) }

      operator fun invoke(reader: o): Node1 {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node1(__typename,fragments)
      }
    }
  }

  /**
   * Same layout as Upcoming, but filled from the past alias: first 4, BEGINS_AT descending, so the
   * latest past events come first.
   */
  data class Past(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node1>,
    val totalCount: Int
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.i(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.g("nodes", "nodes", null, false, null), q_2.f("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): m_2<Past> = m_2 { invoke(it) }

      operator fun invoke(reader: o): Past {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val nodes = reader.e<Node1>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node1> { reader ->
        Node1.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.h(RESPONSE_FIELDS[2])!!

        return Past(__typename,nodes,totalCount)
      }
    }
  }

  data class Node2(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
          writer.a(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        fun Mapper(): m_2<Fragments> = m_2 { invoke(it) }

        operator fun invoke(reader: o): Fragments {
          val eventBasicInfo =
            reader.b<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Node2> = m_2 { invoke(it) }

      operator fun invoke(reader: o): Node2 {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node2(__typename,fragments)
      }
    }
  }

  /**
   * Same layout as Upcoming, filled from the ongoing alias: first 10, BEGINS_AT descending.
   */
  data class Ongoing(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node2>,
    val totalCount: Int
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.i(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.g("nodes", "nodes", null, false, null), q_2.f("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): m_2<Ongoing> = m_2 { invoke(it) }

      operator fun invoke(reader: o): Ongoing {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val nodes = reader.e<Node2>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node2> { reader ->
        Node2.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.h(RESPONSE_FIELDS[2])!!

        return Ongoing(__typename,nodes,totalCount)
      }
    }
  }

  data class Node3(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
          writer.a(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        fun Mapper(): m_2<Fragments> = m_2 { invoke(it) }

        operator fun invoke(reader: o): Fragments {
          val eventBasicInfo =
            reader.b<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Node3> = m_2 { invoke(it) }

      operator fun invoke(reader: o): Node3 {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node3(__typename,fragments)
      }
    }
  }

  /**
   * Same layout as Upcoming, filled from suggestedEvents: first 6, BEGINS_AT ascending, with no
   * timeStatus filter.
   */
  data class SuggestedEvents(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node3>,
    val totalCount: Int
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.i(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
       q_2.i("__typename", "__typename", null, false, null), q_2.g("nodes", "nodes", null, false, null), q_2.f("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): m_2<SuggestedEvents> = m_2 { invoke(it) }

      operator fun invoke(reader: o): SuggestedEvents {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
val nodes = reader.e<Node3>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node3> { reader ->
        Node3.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.h(RESPONSE_FIELDS[2])!!

        return SuggestedEvents(__typename,nodes,totalCount)
      }
    }
  }

  companion object {
    /**
     * The order of this array is a contract: marshaller() writes and invoke() reads by index 0 to
     * 10, so inserting or reordering an entry here shifts every field the two methods touch.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.i("__typename", "__typename", null, false, null),
      q_2.i("bannerImageUrl", "bannerImageUrl", null, true, null),
      q_2.i("description", "description", null, true, null),
      q_2.i("logoUrl", "logoUrl", null, true, null),
      q_2.i("title", "title", null, true, null),
      q_2.b("id", "id", null, false, CustomType.ID, null),
      q_2.i("name", "name", null, false, null),
      q_2.h("upcoming", "events",
      mapOf("cursor" to
              mapOf("first" to "4"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "ASC")),
              "filter" to mapOf(
              "timeStatus" to "UPCOMING")), false,
       null),
      q_2.h("past", "events",
      mapOf("cursor" to
              mapOf("first" to "4"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "DESC")),
              "filter" to mapOf(
              "timeStatus" to "PAST")), false,
       null),
      q_2.h("ongoing", "events",
      mapOf("cursor" to
              mapOf("first" to "10"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "DESC")),
              "filter" to mapOf(
              "timeStatus" to "ON_GOING")), false,
       null),
      q_2.h("suggestedEvents", "suggestedEvents",
      mapOf("cursor" to
              mapOf("first" to "6"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "ASC"))), true,
       null)
    )

    /**
     * This is the query text sent for the fragment. Its aliases, arguments and selections must
     * line up with RESPONSE_FIELDS. For example, changing ongoing to first: 5 here without
     * changing the "10" above would leave the two descriptions disagreeing.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment Community on Core_Community {\n" +
        "  __typename\n" +
        "  bannerImageUrl\n" +
        "  description\n" +
        "  logoUrl\n" +
        "  title\n" +
        "  id\n" +
        "  name\n" +
        "  upcoming: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: ASC" +
        " }], filter: {timeStatus: UPCOMING}) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "  past: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: DESC }]," +
        " filter: {timeStatus: PAST}) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "  ongoing: events(cursor: {first: 10}, sort: [{field: BEGINS_AT, order: DESC}]" +
        ", filter: {timeStatus: ON_GOING}) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "  suggestedEvents(cursor: {first: 6}, sort: [{field: BEGINS_AT, order: ASC}])" +
        " {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "}"


    fun Mapper(): m_2<Community> = m_2 { invoke(it) }

    /**
     * Builds a Community from one response object. Every field read with !! throws a
     * NullPointerException when the server omits it or sends null. Only the four scalar strings
     * and suggestedEvents may come back null.
     */
    operator fun invoke(reader: o): Community {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
val bannerImageUrl = reader.c(RESPONSE_FIELDS[1])
val description = reader.c(RESPONSE_FIELDS[2])
val logoUrl = reader.c(RESPONSE_FIELDS[3])
val title = reader.c(RESPONSE_FIELDS[4])
// id is declared with CustomType.ID, so it needs the custom-scalar read. The cast to q_2.d_2 holds
// because entry 5 is built with q_2.b.
val id = reader.j<String>(RESPONSE_FIELDS[5] as q_2.d_2)!!
val name = reader.c(RESPONSE_FIELDS[6])!!
val upcoming = reader.d<Upcoming>(RESPONSE_FIELDS[7]) { reader ->
        Upcoming.invoke(reader)
      }!!

val past = reader.d<Past>(RESPONSE_FIELDS[8]) { reader ->
        Past.invoke(reader)
      }!!

val ongoing = reader.d<Ongoing>(RESPONSE_FIELDS[9]) { reader ->
        Ongoing.invoke(reader)
      }!!

// There is no !! here: a null suggestedEvents is kept as null instead of failing the whole parse.
val suggestedEvents = reader.d<SuggestedEvents>(RESPONSE_FIELDS[10]) { reader ->
        SuggestedEvents.invoke(reader)
      }

      return Community(__typename,bannerImageUrl,description,logoUrl,title,id,name,upcoming,past,ongoing,suggestedEvents)
    }
  }
}
