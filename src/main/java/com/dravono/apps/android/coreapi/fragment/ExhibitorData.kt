/*
 * Maps one exhibitor record of a GraphQL response to an immutable ExhibitorData tree and writes it
 * back out in the same field layout. Each type's companion holds a RESPONSE_FIELDS array.
 * invoke(reader) reads those fields in index order, and marshaller() writes them in the same
 * order, so index i in the reader, the writer and the array must name the same field. Nested
 * objects are read through readObject or readList and handed to the nested type's invoke, while
 * named fragments are read from the same object level by a Fragments class and written back with
 * writeFragment. Non-null schema fields are asserted with !!, so a missing value throws instead of
 * yielding a partial object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Top-level value of the fragment. The constructor parameters appear in the same order as
 * RESPONSE_FIELDS indexes 0 through 20 in the companion. The __typename default applies only when
 * an instance is built in code, because invoke always passes the value it read.
 */
data class ExhibitorData(
  val __typename: String = "Core_Exhibitor",
  val event: Event,
  val _id: String,
  val name: String,
  val type: String?,
  val booth: String?,
  val logoUrl: String?,
  val isBookmarked: Boolean?,
  val canTalkTo: Boolean,
  val categories: List<String>,
  val htmlDescription: String?,
  val socialNetworks: List<SocialNetwork>,
  val fields: List<Field>,
  val phoneNumbers: List<PhoneNumber>,
  val address: Address?,
  val websiteUrl: String?,
  val documents: List<Document>,
  val linkedBravano: List<LinkedExhibitor>,
  val groupBy: GroupBy?,
  val banner: Banner?,
  val advertisements: List<Advertisement>
) {
  /**
   * Returns a callback instead of writing at once; the caller runs it later against a writer. Each
   * write uses the RESPONSE_FIELDS entry at the same index that invoke() reads from, so reordering
   * or adding a field means changing the array, this method and invoke() together.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // event is non-null, so its marshaller is always nested under the event key. That marshaller
    // also writes the EventBasicInfo fragment fields onto the same event object.
    writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
    // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. Index 2 is built
    // with forCustomType, so the cast holds as long as that entry keeps its kind.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, _id)
    writer.writeString(RESPONSE_FIELDS[3], name)
    // type, booth and logoUrl are nullable and are passed through as null. Their RESPONSE_FIELDS
    // entries carry true as the optional flag.
    writer.writeString(RESPONSE_FIELDS[4], type)
    writer.writeString(RESPONSE_FIELDS[5], booth)
    writer.writeString(RESPONSE_FIELDS[6], logoUrl)
    // isBookmarked is a nullable Boolean, while canTalkTo on the next line is required; both go
    // through the same writeBoolean call.
    writer.writeBoolean(RESPONSE_FIELDS[7], isBookmarked)
    writer.writeBoolean(RESPONSE_FIELDS[8], canTalkTo)
    // The lambda receives the same list that was passed in. The value?. guard matters only for a
    // null list, and categories is never null here. Each string is written as a bare list item, in
    // list order.
    writer.writeList(RESPONSE_FIELDS[9], categories) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    writer.writeString(RESPONSE_FIELDS[10], htmlDescription)
    // Each social network entry is written as a nested object through its own marshaller, keeping
    // list order; an empty list yields no items.
    writer.writeList(RESPONSE_FIELDS[11], socialNetworks) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
    // A Field item carries only a __typename plus the FieldUnion fragment, so each item's
    // marshaller writes the fragment fields straight into the item object.
    writer.writeList(RESPONSE_FIELDS[12], fields) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[13], phoneNumbers) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
    // address is optional; when it is null, writeObject gets a null marshaller in place of a
    // nested object.
    writer.writeObject(RESPONSE_FIELDS[14], address?.marshaller())
    writer.writeString(RESPONSE_FIELDS[15], websiteUrl)
    writer.writeList(RESPONSE_FIELDS[16], documents) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
    // The RESPONSE_FIELDS entry at index 17 carries the size argument along with the field name,
    // so any change to that argument must also be made in FRAGMENT_DEFINITION.
    writer.writeList(RESPONSE_FIELDS[17], linkedBravano) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
    // groupBy and banner are nullable objects and are handled like address: a null value passes a
    // null marshaller.
    writer.writeObject(RESPONSE_FIELDS[18], groupBy?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[19], banner?.marshaller())
    // Each advertisement writes its __typename and then whichever variant it holds; see
    // Advertisement.marshaller.
    writer.writeList(RESPONSE_FIELDS[20], advertisements) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }

  /**
   * One view inside an event's contents. Apart from __typename, its data lives in two optional
   * fragments, and each fragment may be absent depending on the view's __typename.
   */
  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets Fragments write its fields into this same writer rather than
     * into a nested object, because fragment fields sit on the view object itself.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Both members are nullable because each fragment is expected only when the view's __typename
     * meets that fragment's type condition.
     */
    data class Fragments(
      val pellatroEventView: PellatroEventView?,
      val mapsEventView: MapsEventView?
    ) {
      /**
       * Writes whichever fragments are present, the Pellatro one first and then the Maps one; a
       * null fragment is passed as a null marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pellatroEventView?.marshaller())
        writer.writeFragment(mapsEventView?.marshaller())
      }

      companion object {
        /**
         * The type conditions decide which fragment applies. Index 0 is tied to
         * Core_EventPellatroView and index 1 to Core_EventMapsView, and invoke() relies on that
         * pairing.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_EventPellatroView"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_EventMapsView"))
          ))
        )

        /**
         * Reads both fragments from the reader that is already on the view object, not from a
         * nested object. Unlike the single-fragment Fragments classes below, neither result is
         * asserted, so a view that matches neither condition yields a Fragments holding two nulls.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val pellatroEventView = readFragment<PellatroEventView>(RESPONSE_FIELDS[0]) { reader ->
            PellatroEventView.invoke(reader)
          }
          val mapsEventView = readFragment<MapsEventView>(RESPONSE_FIELDS[1]) { reader ->
            MapsEventView.invoke(reader)
          }
          Fragments(
            pellatroEventView = pellatroEventView,
            mapsEventView = mapsEventView
          )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper for callers that take a mapper instead of calling
         * invoke directly.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Index 0 is the required __typename that invoke reads and marshaller writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then the fragments from the same reader. A missing __typename
       * throws at the !! before any fragment is read.
       */
      operator fun invoke(reader: ResponseReader): View = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        View(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { reader ->
        View.invoke(reader)
      }
    }
  }

  /**
   * Holds the event's views. The list is required and so is each of its items, matching the
   * non-null views entry at index 1.
   */
  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>
  ) {
    /**
     * Writes __typename, then the views as a list of nested objects, each through View.marshaller,
     * in list order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("views", "views", null, false, null)
      )

      /**
       * Reads the required views list. readList returns List<View?>, and map { it!! } turns it
       * into List<View>, throwing on the first null item; the !! before it throws if the list
       * itself is absent. Example: a response with views [v1, null] fails at the second item
       * instead of producing a one-element list.
       */
      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val views = readList<View>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<View> { reader ->
            View.invoke(reader)
          }
        }!!.map { it!! }
        Contents(
          __typename = __typename,
          views = views
        )
      }

      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { reader ->
        Contents.invoke(reader)
      }
    }
  }

  /**
   * The exhibitor's event. It combines one nested object, contents, with the EventBasicInfo
   * fragment spread onto the event object itself.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val contents: Contents,
    val fragments: Fragments
  ) {
    /**
     * Keeps the writes in line with RESPONSE_FIELDS: __typename, then the nested contents object,
     * then the fragment fields written flat into this same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], contents.marshaller())
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the one fragment that applies to every event, so it has no type condition and is
     * non-null.
     */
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

        /**
         * The fragment entry at index 0 has no conditions, so the fragment is read for any event.
         * The !! turns a null result into an exception rather than an event without basic info.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo.invoke(reader)
          }
          Fragments(
            eventBasicInfo = eventBasicInfo!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the nested contents object through Contents.invoke, then the
       * EventBasicInfo fragment at the event level. A missing __typename or contents throws at the
       * matching !!.
       */
      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val contents = readObject<Contents>(RESPONSE_FIELDS[1]) { reader ->
          Contents.invoke(reader)
        }!!
        val fragments = Fragments.invoke(reader)

        Event(
          __typename = __typename,
          contents = contents,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader ->
        Event.invoke(reader)
      }
    }
  }

  /**
   * One social link. Both type and profile may be null, so an entry can exist with neither set.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val type: Core_SocialNetworkEnum?,
    val profile: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written back as its rawValue string, the same form that invoke reads; a null
      // type writes null.
      writer.writeString(RESPONSE_FIELDS[1], type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], profile)
    }

    companion object {
      /**
       * type is declared with forEnum but is read and written as a string. Both entries after
       * __typename are optional (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("profile", "profile", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The raw string is converted through Core_SocialNetworkEnum.safeValueOf only when it is
        // present; a null string stays null and safeValueOf is not called.
        val type = readString(RESPONSE_FIELDS[1])?.let { Core_SocialNetworkEnum.safeValueOf(it) }
        val profile = readString(RESPONSE_FIELDS[2])
        SocialNetwork(
          __typename = __typename,
          type = type,
          profile = profile
        )
      }

      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { reader ->
        SocialNetwork.invoke(reader)
      }
    }
  }

  /**
   * One entry of the exhibitor's fields list. Its content comes entirely from the FieldUnion
   * fragment, spread onto the item object.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val fieldUnion: FieldUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fieldUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the unconditioned FieldUnion fragment at the item's own level and requires it; a
         * null result throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val fieldUnion = readFragment<FieldUnion>(RESPONSE_FIELDS[0]) { reader ->
            FieldUnion.invoke(reader)
          }
          Fragments(
            fieldUnion = fieldUnion!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        Field(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { reader ->
        Field.invoke(reader)
      }
    }
  }

  /**
   * A phone entry with only an optional formatted string; an item can be present with
   * formattedNumber set to null.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        PhoneNumber(
          __typename = __typename,
          formattedNumber = formattedNumber
        )
      }

      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { reader ->
        PhoneNumber.invoke(reader)
      }
    }
  }

  /**
   * Wraps the separate Address fragment class. Inside this nested class the plain name Address
   * refers to the nested class itself, so Fragments spells out the full package name of the
   * fragment type.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(address.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Both the type argument and the invoke call name the fragment class in full. With the
          // plain name, this would parse another ExhibitorData.Address, whose invoke calls back
          // into this same Fragments reader without end.
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
          }
          Fragments(
            address = address!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        Address(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { reader ->
        Address.invoke(reader)
      }
    }
  }

  /**
   * Same layout as Address: a __typename plus the Document fragment class, which is named in full
   * because this nested class shadows it.
   */
  data class Document(
    val __typename: String = "Core_Document",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val document: com.dravono.apps.android.coreapi.fragment.Document
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(document.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val document = readFragment<com.dravono.apps.android.coreapi.fragment.Document>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Document.invoke(reader)
          }
          Fragments(
            document = document!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Document = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        Document(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper { reader ->
        Document.invoke(reader)
      }
    }
  }

  /**
   * An exhibitor linked to this one, carried only as the BasicExhibitorInfo fragment. Its default
   * __typename equals the top-level one because both are exhibitor objects.
   */
  data class LinkedExhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicExhibitorInfo = readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo.invoke(reader)
          }
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LinkedExhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        LinkedExhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<LinkedExhibitor> = ResponseFieldMapper { reader ->
        LinkedExhibitor.invoke(reader)
      }
    }
  }

  /**
   * A plain object with a required name. The whole groupBy object may still be null at the top
   * level.
   */
  data class GroupBy(
    val __typename: String = "Core_GroupByField",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GroupBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // name is asserted with !!, matching the false optional flag on index 1, so a groupBy
        // without a name throws.
        val name = readString(RESPONSE_FIELDS[1])!!
        GroupBy(
          __typename = __typename,
          name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<GroupBy> = ResponseFieldMapper { reader ->
        GroupBy.invoke(reader)
      }
    }
  }

  /**
   * A video attached to a banner, carried entirely by the EmbeddedVideoUnion fragment, which is
   * required once the object is present.
   */
  data class EmbeddedVideo(
    val __typename: String = "Core_EmbeddedVideoUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val embeddedVideoUnion: EmbeddedVideoUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(embeddedVideoUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val embeddedVideoUnion = readFragment<EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
            EmbeddedVideoUnion.invoke(reader)
          }
          Fragments(
            embeddedVideoUnion = embeddedVideoUnion!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EmbeddedVideo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        EmbeddedVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<EmbeddedVideo> = ResponseFieldMapper { reader ->
        EmbeddedVideo.invoke(reader)
      }
    }
  }

  /**
   * An optional banner with an optional image URL and an optional video; each can be null
   * independently of the other.
   */
  data class Banner(
    val __typename: String = "Core_Banner",
    val imageUrl: String?,
    val embeddedVideo: EmbeddedVideo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], imageUrl)
      writer.writeObject(RESPONSE_FIELDS[2], embeddedVideo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null),
        ResponseField.forObject("embeddedVideo", "embeddedVideo", null, true, null)
      )

      /**
       * Only __typename is asserted, so a banner with neither an image nor a video is read as a
       * Banner holding two nulls.
       */
      operator fun invoke(reader: ResponseReader): Banner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val imageUrl = readString(RESPONSE_FIELDS[1])
        val embeddedVideo = readObject<EmbeddedVideo>(RESPONSE_FIELDS[2]) { reader ->
          EmbeddedVideo.invoke(reader)
        }
        Banner(
          __typename = __typename,
          imageUrl = imageUrl,
          embeddedVideo = embeddedVideo
        )
      }

      fun Mapper(): ResponseFieldMapper<Banner> = ResponseFieldMapper { reader ->
        Banner.invoke(reader)
      }
    }
  }

  /**
   * Common type for the two advertisement variants, so either can be handled through marshaller().
   * Advertisement keeps each variant in its own nullable field rather than in one value of this
   * type.
   */
  interface AdvertisementCore_AdvertisementExhibitorUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The product that a product advertisement points to, carried as the ProductBasicInfo fragment.
   */
  data class Product(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(productBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val productBasicInfo = readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProductBasicInfo.invoke(reader)
          }
          Fragments(
            productBasicInfo = productBasicInfo!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Product = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        Product(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader ->
        Product.invoke(reader)
      }
    }
  }

  /**
   * Variant for advertisements that point to a product. All four fields are required, so a product
   * advertisement with any of them missing fails in invoke.
   */
  data class AsCore_AdvertisementExhibitorRedirectProduct(
    val __typename: String = "Core_AdvertisementExhibitorRedirectProduct",
    val id: String,
    val imageUrl: String,
    val product: Product
  ) : AdvertisementCore_AdvertisementExhibitorUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], imageUrl)
      writer.writeObject(RESPONSE_FIELDS[3], product.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("imageUrl", "imageUrl", null, false, null),
        ResponseField.forObject("product", "product", null, false, null)
      )

      /**
       * Reads in RESPONSE_FIELDS order. The product object is required and is parsed through
       * Product.invoke, whose fragment is required too.
       */
      operator fun invoke(reader: ResponseReader): AsCore_AdvertisementExhibitorRedirectProduct = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val imageUrl = readString(RESPONSE_FIELDS[2])!!
        val product = readObject<Product>(RESPONSE_FIELDS[3]) { reader ->
          Product.invoke(reader)
        }!!
        AsCore_AdvertisementExhibitorRedirectProduct(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          product = product
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_AdvertisementExhibitorRedirectProduct> = ResponseFieldMapper { reader ->
        AsCore_AdvertisementExhibitorRedirectProduct.invoke(reader)
      }
    }
  }

  /**
   * Variant for advertisements that point to a URL. It matches the product variant except that
   * redirectUrl takes the place of the nested product.
   */
  data class AsCore_AdvertisementExhibitorRedirectUrl(
    val __typename: String = "Core_AdvertisementExhibitorRedirectUrl",
    val id: String,
    val imageUrl: String,
    val redirectUrl: String
  ) : AdvertisementCore_AdvertisementExhibitorUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], imageUrl)
      writer.writeString(RESPONSE_FIELDS[3], redirectUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("imageUrl", "imageUrl", null, false, null),
        ResponseField.forString("redirectUrl", "redirectUrl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AdvertisementExhibitorRedirectUrl = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val imageUrl = readString(RESPONSE_FIELDS[2])!!
        val redirectUrl = readString(RESPONSE_FIELDS[3])!!
        AsCore_AdvertisementExhibitorRedirectUrl(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          redirectUrl = redirectUrl
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_AdvertisementExhibitorRedirectUrl> = ResponseFieldMapper { reader ->
        AsCore_AdvertisementExhibitorRedirectUrl.invoke(reader)
      }
    }
  }

  /**
   * One item of the advertisements list. It keeps the union's __typename and one nullable field
   * per variant, and the __typename read from the response decides which one is filled.
   */
  data class Advertisement(
    val __typename: String = "Core_AdvertisementExhibitorUnion",
    val asCore_AdvertisementExhibitorRedirectProduct: AsCore_AdvertisementExhibitorRedirectProduct?,
    val asCore_AdvertisementExhibitorRedirectUrl: AsCore_AdvertisementExhibitorRedirectUrl?
  ) {
    /**
     * Writes __typename, then each variant that is present as a fragment into the same writer, the
     * product variant first.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCore_AdvertisementExhibitorRedirectProduct?.marshaller())
      writer.writeFragment(asCore_AdvertisementExhibitorRedirectUrl?.marshaller())
    }

    companion object {
      /**
       * Indexes 1 and 2 are fragment entries whose type conditions name the two variants. invoke
       * pairs index 1 with the product variant and index 2 with the URL variant, so this array and
       * the reads must stay in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AdvertisementExhibitorRedirectProduct"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AdvertisementExhibitorRedirectUrl"))
        ))
      )

      /**
       * Neither variant is asserted, so a __typename matching neither condition yields an
       * Advertisement with both variant fields null. Example: with __typename
       * Core_AdvertisementExhibitorRedirectUrl, the product field stays null and the URL variant
       * is filled from the same object's id, imageUrl and redirectUrl.
       */
      operator fun invoke(reader: ResponseReader): Advertisement = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCore_AdvertisementExhibitorRedirectProduct =
            readFragment<AsCore_AdvertisementExhibitorRedirectProduct>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_AdvertisementExhibitorRedirectProduct.invoke(reader)
        }
        val asCore_AdvertisementExhibitorRedirectUrl =
            readFragment<AsCore_AdvertisementExhibitorRedirectUrl>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_AdvertisementExhibitorRedirectUrl.invoke(reader)
        }
        Advertisement(
          __typename = __typename,
          asCore_AdvertisementExhibitorRedirectProduct = asCore_AdvertisementExhibitorRedirectProduct,
          asCore_AdvertisementExhibitorRedirectUrl = asCore_AdvertisementExhibitorRedirectUrl
        )
      }

      fun Mapper(): ResponseFieldMapper<Advertisement> = ResponseFieldMapper { reader ->
        Advertisement.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * GraphQL text sent for this fragment. The selections, including the `size: 5` argument on
     * linkedBravano, must match RESPONSE_FIELDS and the nested readers.
     */
    val FRAGMENT_DEFINITION: String = """fragment ExhibitorData on Core_Exhibitor {
  __typename
  event {
    __typename
    ...EventBasicInfo
    contents {
      __typename
      views {
        __typename
        ...PellatroEventView
        ...MapsEventView
      }
    }
  }
  _id
  name
  type
  booth
  logoUrl
  isBookmarked
  canTalkTo
  categories
  htmlDescription
  socialNetworks {
    __typename
    type
    profile
  }
  fields {
    __typename
    ...FieldUnion
  }
  phoneNumbers {
    __typename
    formattedNumber
  }
  address {
    __typename
    ...Address
  }
  websiteUrl
  documents {
    __typename
    ...Document
  }
  linkedBravano(size: 5) {
    __typename
    ... BasicExhibitorInfo
  }
  groupBy {
    __typename
    name
  }
  banner {
    __typename
    imageUrl
    embeddedVideo {
      __typename
      ...EmbeddedVideoUnion
    }
  }
  advertisements {
    __typename
    ... on Core_AdvertisementExhibitorRedirectProduct {
      id
      imageUrl
      product {
        __typename
        ...ProductBasicInfo
      }
    }
    ... on Core_AdvertisementExhibitorRedirectUrl {
      id
      imageUrl
      redirectUrl
    }
  }
}"""

    /**
     * Holds 21 entries, one per constructor parameter and in the same order. The boolean after the
     * arguments marks whether the field may be null, and it must agree with the nullable types and
     * with the !! in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("event", "event", null, false, null),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forString("booth", "booth", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null),
      ResponseField.forBoolean("canTalkTo", "canTalkTo", null, false, null),
      ResponseField.forList("categories", "categories", null, false, null),
      ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
      ResponseField.forList("socialNetworks", "socialNetworks", null, false, null),
      ResponseField.forList("fields", "fields", null, false, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, false, null),
      ResponseField.forObject("address", "address", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forList("documents", "documents", null, false, null),
      ResponseField.forList("linkedBravano", "linkedBravano", mapOf<String, Any>(
            "size" to "5"
          ), false, null),
      ResponseField.forObject("groupBy", "groupBy", null, true, null),
      ResponseField.forObject("banner", "banner", null, true, null),
      ResponseField.forList("advertisements", "advertisements", null, false, null)
    )

    /**
     * Reads every field in index order from the exhibitor object. Required scalars and objects are
     * asserted with !!, required lists are asserted both as a whole and per item, and optional
     * fields stay nullable. The first missing required value throws a NullPointerException, so a
     * partly filled ExhibitorData is never returned.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorData = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // event is required. Its reader handles contents, the views and the EventBasicInfo fragment
      // before the remaining exhibitor fields are read.
      val event = readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
        Event.invoke(reader)
      }!!
      // The ID custom type is read as a String through the custom-type path; the cast matches the
      // forCustomType entry at index 2.
      val _id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[3])!!
      val type = readString(RESPONSE_FIELDS[4])
      val booth = readString(RESPONSE_FIELDS[5])
      val logoUrl = readString(RESPONSE_FIELDS[6])
      // isBookmarked is left nullable, while canTalkTo below is asserted, matching their optional
      // flags true and false.
      val isBookmarked = readBoolean(RESPONSE_FIELDS[7])
      val canTalkTo = readBoolean(RESPONSE_FIELDS[8])!!
      // Each category is asserted inside the item reader, so a null element throws there. The
      // outer !! covers a missing list, and map { it!! } only narrows the element type. Example: a
      // list holding Food and null throws on the second element.
      val categories = readList<String>(RESPONSE_FIELDS[9]) { reader ->
        reader.readString()!!
      }!!.map { it!! }
      val htmlDescription = readString(RESPONSE_FIELDS[10])
      // Object lists follow the same pattern: readObject parses each element with the nested
      // invoke, its !! rejects null elements, and the outer !! rejects a missing list. An empty
      // list passes and yields an empty List.
      val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[11]) { reader ->
        reader.readObject<SocialNetwork> { reader ->
          SocialNetwork.invoke(reader)
        }!!
      }!!.map { it!! }
      val fields = readList<Field>(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<Field> { reader ->
          Field.invoke(reader)
        }!!
      }!!.map { it!! }
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[13]) { reader ->
        reader.readObject<PhoneNumber> { reader ->
          PhoneNumber.invoke(reader)
        }!!
      }!!.map { it!! }
      // address, groupBy and banner are the only optional objects at this level. No !! is applied
      // to them, so a null value passes through as null.
      val address = readObject<Address>(RESPONSE_FIELDS[14]) { reader ->
        Address.invoke(reader)
      }
      val websiteUrl = readString(RESPONSE_FIELDS[15])
      val documents = readList<Document>(RESPONSE_FIELDS[16]) { reader ->
        reader.readObject<Document> { reader ->
          Document.invoke(reader)
        }!!
      }!!.map { it!! }
      // The list is requested with the size argument from index 17, and the returned elements are
      // kept as they are; their count is not checked here.
      val linkedBravano = readList<LinkedExhibitor>(RESPONSE_FIELDS[17]) { reader ->
        reader.readObject<LinkedExhibitor> { reader ->
          LinkedExhibitor.invoke(reader)
        }!!
      }!!.map { it!! }
      val groupBy = readObject<GroupBy>(RESPONSE_FIELDS[18]) { reader ->
        GroupBy.invoke(reader)
      }
      val banner = readObject<Banner>(RESPONSE_FIELDS[19]) { reader ->
        Banner.invoke(reader)
      }
      // Each advertisement is parsed by Advertisement.invoke, which picks the variant from the
      // element's own __typename.
      val advertisements = readList<Advertisement>(RESPONSE_FIELDS[20]) { reader ->
        reader.readObject<Advertisement> { reader ->
          Advertisement.invoke(reader)
        }!!
      }!!.map { it!! }
      // The constructor arguments are named, so their order here does not change the result; the
      // order that matters is that of the reads above.
      ExhibitorData(
        __typename = __typename,
        event = event,
        _id = _id,
        name = name,
        type = type,
        booth = booth,
        logoUrl = logoUrl,
        isBookmarked = isBookmarked,
        canTalkTo = canTalkTo,
        categories = categories,
        htmlDescription = htmlDescription,
        socialNetworks = socialNetworks,
        fields = fields,
        phoneNumbers = phoneNumbers,
        address = address,
        websiteUrl = websiteUrl,
        documents = documents,
        linkedBravano = linkedBravano,
        groupBy = groupBy,
        banner = banner,
        advertisements = advertisements
      )
    }

    /**
     * Entry point for callers that take a ResponseFieldMapper. It delegates to invoke with the
     * reader already on the exhibitor object.
     */
    fun Mapper(): ResponseFieldMapper<ExhibitorData> = ResponseFieldMapper { reader ->
      ExhibitorData.invoke(reader)
    }
  }
}
