/*
 * Maps a community and four lists of its events between a GraphQL response and Kotlin objects,
 * through Apollo's ResponseReader and ResponseFieldMarshaller interfaces. On the read side,
 * Community's companion reads each top-level field in the order of its RESPONSE_FIELDS table. It
 * hands the nested reader to Upcoming, Past, Ongoing or SuggestedEvents, which build one node per
 * list entry. Each node reads its own __typename and then an EventBasicInfo fragment from that
 * same reader. marshaller() writes along the same path and order, using the same table index for
 * each field that the read used, so moving a table entry means moving both its read and its write.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one decoded community. The four String? fields and suggestedEvents are nullable because
 * their table entries are built as optional, while every other field is required. __typename only
 * falls back to the community type name when an instance is built by hand without it.
 */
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
   * Writes fields in the same index order the companion reads them, so data read by invoke and
   * written here lines up field by field. Nullable strings are passed through as null. For
   * suggestedEvents, the safe call hands writeObject a null marshaller when the community has no
   * suggestions.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], bannerImageUrl)
    writer.writeString(RESPONSE_FIELDS[2], description)
    writer.writeString(RESPONSE_FIELDS[3], logoUrl)
    writer.writeString(RESPONSE_FIELDS[4], title)
    // id goes through writeCustom because table entry 5 is a custom-type field for CustomType.ID.
    // The cast would throw ClassCastException if that entry were rebuilt as a plain string field.
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[6], name)
    // Each connection delegates to its own marshaller, which writes the nested __typename, the
    // node list and totalCount.
    writer.writeObject(RESPONSE_FIELDS[7], upcoming.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], past.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], ongoing.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], suggestedEvents?.marshaller())
  }

  /**
   * One item of the upcoming list. The event's own fields are not copied here; they are reached
   * through fragments.eventBasicInfo.
   */
  data class Node(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * The fragment is written into this same writer right after __typename, not as a nested
     * object. This mirrors invoke, which reads the fragment from the node's own reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wraps the single fragment the node spreads. eventBasicInfo is required, and invoke throws
     * NullPointerException if the reader yields null for it.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      /**
       * writeFragment lets EventBasicInfo's marshaller write its fields at the node's level of the
       * output.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
      }
      companion object {
        /**
         * The single entry is a fragment marker and is only used as the handle passed to
         * readFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment runs EventBasicInfo.invoke over the object the node is already reading,
          // so the fragment's fields come from the node's level of the response. The !! turns a
          // null result into a NullPointerException.
          val eventBasicInfo =
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      /**
       * Index 0 describes the required __typename string that the node reads and writes before its
       * fragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename first and then the fragment from the same reader. A null __typename
       * throws NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node(__typename,fragments)
      }
    }
  }

  /**
   * Holds the connection selected by the upcoming table entry: up to 4 events, sorted by start
   * time ascending, filtered to UPCOMING. totalCount is read as its own field and is not derived
   * from nodes.size.
   */
  data class Upcoming(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The writeList callback receives the list back as value and writes each node as a nested
      // object through that node's marshaller. An empty list writes no items.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      /**
       * All three entries are required (the false flag), which is why invoke applies !! to every
       * read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Upcoming> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Upcoming {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
// readList calls the lambda once per list item, and each item is read as a nested Node object. The
// outer !! throws if the list itself is null, and the map with it!! throws on any null entry, so
// nodes never holds null. For example, a response with two events gives nodes two Node values in
// response order.
val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node> { reader ->
        Node.invoke(reader)
      }
    }!!.map {
      it!!
    }

// readInt gives Int?, and !! throws NullPointerException when totalCount is null.
val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!

        return Upcoming(__typename,nodes,totalCount)
      }
    }
  }

  /**
   * Same layout and read/write order as Node, but it is the item type of Past, so past events keep
   * a distinct Kotlin type.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          val eventBasicInfo =
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Node1 {
        // Same order as Node: __typename first, then the fragment from the same reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node1(__typename,fragments)
      }
    }
  }

  /**
   * Mirrors Upcoming but is filled from the past table entry: up to 4 events, sorted by start time
   * descending, filtered to PAST.
   */
  data class Past(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node1>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Past> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Past {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
// Same null rules as Upcoming: a null list or a null item throws, and items keep response order.
val nodes = reader.readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node1> { reader ->
        Node1.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!

        return Past(__typename,nodes,totalCount)
      }
    }
  }

  /**
   * Same layout as Node, used as the item type of Ongoing.
   */
  data class Node2(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          val eventBasicInfo =
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Node2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node2(__typename,fragments)
      }
    }
  }

  /**
   * Filled from the ongoing table entry: up to 10 events, sorted by start time descending,
   * filtered to ON_GOING.
   */
  data class Ongoing(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node2>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Ongoing> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Ongoing {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
// Same null rules as the other lists: a null list or a null item throws NullPointerException.
val nodes = reader.readList<Node2>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node2> { reader ->
        Node2.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!

        return Ongoing(__typename,nodes,totalCount)
      }
    }
  }

  /**
   * Same layout as Node, used as the item type of SuggestedEvents.
   */
  data class Node3(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          val eventBasicInfo =
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.invoke(reader)
            }!!

          return Fragments(eventBasicInfo)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node3> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Node3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
val fragments = Fragments.invoke(reader)

        return Node3(__typename,fragments)
      }
    }
  }

  /**
   * Unlike the other three connections, the field holding this one is optional, so a community may
   * have no SuggestedEvents at all. When one is present, its nodes and totalCount are still
   * required.
   */
  data class SuggestedEvents(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node3>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
    value?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SuggestedEvents> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): SuggestedEvents {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
// A null list or null item throws here too, even though the enclosing suggestedEvents field may be
// absent.
val nodes = reader.readList<Node3>(RESPONSE_FIELDS[1]) { reader ->
      reader.readObject<Node3> { reader ->
        Node3.invoke(reader)
      }
    }!!.map {
      it!!
    }

val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!

        return SuggestedEvents(__typename,nodes,totalCount)
      }
    }
  }

  companion object {
    /**
     * Entry order is the contract for both invoke and marshaller. Indexes 0 to 10 line up with
     * __typename, bannerImageUrl, description, logoUrl, title, id, name, upcoming, past, ongoing
     * and suggestedEvents. Entries 7 to 9 all query the same events field under different response
     * names, each with its own cursor, sort and filter arguments, so the three results arrive as
     * separate objects. For example, upcoming reads events with first 4, BEGINS_AT ascending and
     * timeStatus UPCOMING.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forObject("upcoming", "events",
      mapOf("cursor" to
              mapOf("first" to "4"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "ASC")),
              "filter" to mapOf(
              "timeStatus" to "UPCOMING")), false,
       null),
      ResponseField.forObject("past", "events",
      mapOf("cursor" to
              mapOf("first" to "4"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "DESC")),
              "filter" to mapOf(
              "timeStatus" to "PAST")), false,
       null),
      ResponseField.forObject("ongoing", "events",
      mapOf("cursor" to
              mapOf("first" to "10"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "DESC")),
              "filter" to mapOf(
              "timeStatus" to "ON_GOING")), false,
       null),
      ResponseField.forObject("suggestedEvents", "suggestedEvents",
      mapOf("cursor" to
              mapOf("first" to "6"),
              "sort" to listOf(mapOf(
              "field" to "BEGINS_AT",
              "order" to "ASC"))), true,
       null)
    )

    /**
     * Query text for the fragment, using the same aliases and arguments as the table above. The
     * reader looks up upcoming, past and ongoing by these alias names, so if an alias changes here
     * but not in the table, the read returns null and the !! throws.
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


    /**
     * Wraps invoke as a ResponseFieldMapper, so callers can hand a reader positioned on a
     * community object.
     */
    fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper { invoke(it) }

    /**
     * Reads the fields in table order. Nullable strings are passed through as read, while every
     * required value uses !! and throws NullPointerException when it is absent.
     */
    operator fun invoke(reader: ResponseReader): Community {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
// bannerImageUrl, description, logoUrl and title have no !!, matching their optional table
// entries, so each may stay null.
val bannerImageUrl = reader.readString(RESPONSE_FIELDS[1])
val description = reader.readString(RESPONSE_FIELDS[2])
val logoUrl = reader.readString(RESPONSE_FIELDS[3])
val title = reader.readString(RESPONSE_FIELDS[4])
// id is declared with CustomType.ID, so it needs the custom-scalar read. The cast to ResponseField.CustomTypeField holds
// because entry 5 is built with ResponseField.b.
val id = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
// name is a plain required string, unlike id, so it uses readString.
val name = reader.readString(RESPONSE_FIELDS[6])!!
// Each connection is read as a nested object by its own invoke. For upcoming, past and ongoing, a
// null object throws.
val upcoming = reader.readObject<Upcoming>(RESPONSE_FIELDS[7]) { reader ->
        Upcoming.invoke(reader)
      }!!

val past = reader.readObject<Past>(RESPONSE_FIELDS[8]) { reader ->
        Past.invoke(reader)
      }!!

val ongoing = reader.readObject<Ongoing>(RESPONSE_FIELDS[9]) { reader ->
        Ongoing.invoke(reader)
      }!!

// No !! here, matching the optional suggestedEvents entry, so a missing value leaves
// suggestedEvents null.
val suggestedEvents = reader.readObject<SuggestedEvents>(RESPONSE_FIELDS[10]) { reader ->
        SuggestedEvents.invoke(reader)
      }

      // Arguments are passed positionally in constructor order, which is also the table order.
      // Reordering the constructor parameters would silently swap same-typed values such as the
      // four nullable strings.
      return Community(__typename,bannerImageUrl,description,logoUrl,title,id,name,upcoming,past,ongoing,suggestedEvents)
    }
  }
}
