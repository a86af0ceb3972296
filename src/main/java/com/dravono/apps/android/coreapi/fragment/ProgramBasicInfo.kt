/*
 * Converts one Core_Planning GraphQL object between Apollo's ResponseReader/ResponseWriter and an
 * immutable tree of Kotlin data classes. Parsing enters through Mapper(), which calls
 * invoke(reader). invoke reads the top-level fields in index order from RESPONSE_FIELDS and hands
 * each nested object to that nested class's own Mapper and invoke. Writing goes the other way:
 * marshaller() emits the same indexed fields and delegates nested objects to their marshallers.
 * Each class keeps a private RESPONSE_FIELDS array that both directions index by position, so an
 * entry's position, kind and nullability must agree with both code paths. PageInfo, Aggregation
 * and Roundtable wrap separate fragment classes through a Fragments holder that reads from the
 * same reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The nullability of each property matches the optional flag of its RESPONSE_FIELDS entry. For
 * example, htmlDescription is nullable and its entry passes true, while title is non-null and
 * invoke enforces it with !!. id, beginsAt and endsAt arrive as custom scalars but are kept as
 * String.
 */
data class ProgramBasicInfo(
  val __typename: String = "Core_Planning",
  val id: String,
  val title: String,
  val beginsAt: String,
  val endsAt: String,
  val isBookmarked: Boolean,
  val htmlDescription: String?,
  val categories: List<Category>,
  val configuration: Configuration,
  val attendees: Attendees?,
  val placeName: String?,
  val type: String?,
  val speakerList: List<SpeakerList?>?,
  val evaluation: Evaluation?,
  val exhibitorList: List<ExhibitorList?>,
  val event: Event1?,
  val groupBy: GroupBy?,
  val canBookmark: Boolean,
  val bannerUrl: String?,
  val aggregation: Aggregation?,
  val roundtable: Roundtable?,
  val liveStream: LiveStream?,
  val onDemand: OnDemand?,
  val preRecorded: PreRecorded?,
  val format: Core_PlanningFormatEnum
) {
  /**
   * Writes each property against the descriptor at the same index that invoke reads it from, so
   * the two methods must change together. Nested objects are written by passing their own
   * marshaller to writeObject, and an absent nullable object passes null instead.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // Indices 1, 3 and 4 are cast to CustomTypeField, which only holds while those positions in
    // RESPONSE_FIELDS remain forCustomType entries. Moving an entry makes this cast, and the
    // matching one in invoke, throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.beginsAt)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.endsAt)
    writer.writeBoolean(RESPONSE_FIELDS[5], this.isBookmarked)
    writer.writeString(RESPONSE_FIELDS[6], this.htmlDescription)
    // The lambda receives the categories list back as value, and each element is written in order
    // as a nested object through Category's marshaller.
    writer.writeList(RESPONSE_FIELDS[7], this.categories, { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      })
    writer.writeObject(RESPONSE_FIELDS[8], this.configuration.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this.attendees?.marshaller())
    writer.writeString(RESPONSE_FIELDS[10], this.placeName)
    writer.writeString(RESPONSE_FIELDS[11], this.type)
    // Both speakerList and its items may be null. A null item hands writeObject a null marshaller
    // rather than being skipped, so list positions are preserved.
    writer.writeList(RESPONSE_FIELDS[12], this.speakerList) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[13], this.evaluation?.marshaller())
    // The list itself is non-null, but its items are typed nullable, so value?.marshaller() may
    // pass null for an individual exhibitor.
    writer.writeList(RESPONSE_FIELDS[14], this.exhibitorList, { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      })
    writer.writeObject(RESPONSE_FIELDS[15], this.event?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[16], this.groupBy?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[17], this.canBookmark)
    writer.writeString(RESPONSE_FIELDS[18], this.bannerUrl)
    writer.writeObject(RESPONSE_FIELDS[19], this.aggregation?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[20], this.roundtable?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[21], this.liveStream?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[22], this.onDemand?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[23], this.preRecorded?.marshaller())
    // The enum goes out as its rawValue string, the same string form that invoke reads at index 24
    // before converting it back.
    writer.writeString(RESPONSE_FIELDS[24], this.format.rawValue)
  }

  /**
   * One label entry of categories: value is required and color is optional, matching the flags in
   * its RESPONSE_FIELDS.
   */
  data class Category(
    val __typename: String = "Core_LabelString",
    val value: String,
    val color: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.value)
      writer.writeString(RESPONSE_FIELDS[2], this.color)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("color", "color", null, true, null)
      )

      /**
       * A missing or null value fails the !! with a NullPointerException. A missing color just
       * leaves the property null.
       */
      operator fun invoke(reader: ResponseReader): Category {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])!!
        val color = reader.readString(RESPONSE_FIELDS[2])
        return Category(
          __typename =  __typename,
          value = value,
          color = color
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so that parent readers can call it from readObject
       * and readList lambdas. Each call builds a new wrapper, and the wrappers hold no state.
       */
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Planning-level settings; maxSeats is null whenever the response has no value, and writeInt
   * passes that null straight back out.
   */
  data class Configuration(
    val __typename: String = "Core_PlanningConfiguration",
    val maxSeats: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.maxSeats)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxSeats", "maxSeats", null, true, null)
      )

      /**
       * Only __typename is enforced; maxSeats is read without !!, so a null seat limit is
       * accepted.
       */
      operator fun invoke(reader: ResponseReader): Configuration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val maxSeats = reader.readInt(RESPONSE_FIELDS[1])
        return Configuration(
          __typename =  __typename,
          maxSeats = maxSeats
        )
      }

      fun Mapper(): ResponseFieldMapper<Configuration> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Inside this class the name PageInfo means this nested type, so the wrapped top-level PageInfo
   * fragment has to be written with its full package path.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment writes through the same writer as __typename, so its fields land in this
      // object rather than under a child key.
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments.invoke is given this same reader, not a child reader, so the fragment's fields
        // are read from the same object as __typename.
        val fragments = Fragments.invoke(reader)
        return PageInfo(
          __typename =  __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * The fragment spread carries no type condition, and the result is forced with !!. A reader
     * that returns null here therefore aborts parsing of the enclosing PageInfo.
     */
    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda maps the fragment with the top-level PageInfo mapper; the !! turns a null
          // result into a NullPointerException.
          val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo.Mapper().map(reader)
          }!!
          return Fragments(
            pageInfo =  pageInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Only the pageInfo of the attendee connection is selected. Because the entry is optional and
   * read without !!, an attendees object with no pageInfo still parses.
   */
  data class Attendees(
    val __typename: String = "Core_EdgeListAttendeeUnion",
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Attendees {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null pageInfo flows through unchanged, and the marshaller then writes null for it via
        // pageInfo?.marshaller().
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          PageInfo.Mapper().map(reader)
        }

        return Attendees(
          __typename =  __typename,
          pageInfo = pageInfo
        )
      }

      fun Mapper(): ResponseFieldMapper<Attendees> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Shared contract for the union branch that SpeakerList can hold, implemented below by
   * AsCore_PublicPersonInterface.
   */
  interface SpeakerListCore_SpeakerUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Fields selected through the person inline fragment: __typename is required, and all three name
   * and organization fields are optional.
   */
  data class AsCore_PublicPersonInterface(
    val __typename: String = "Core_PublicPersonInterface",
    val firstName: String?,
    val lastName: String?,
    val organization: String?
  ) : SpeakerListCore_SpeakerUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.firstName)
      writer.writeString(RESPONSE_FIELDS[2], this.lastName)
      writer.writeString(RESPONSE_FIELDS[3], this.organization)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("organization", "organization", null, true, null)
      )

      /**
       * Reads its fields from the same object as the enclosing SpeakerList entry, because
       * readFragment passes that object's reader in.
       */
      operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val firstName = reader.readString(RESPONSE_FIELDS[1])
        val lastName = reader.readString(RESPONSE_FIELDS[2])
        val organization = reader.readString(RESPONSE_FIELDS[3])
        return AsCore_PublicPersonInterface(
          __typename =  __typename,
          firstName =  firstName,
          lastName =  lastName,
          organization =  organization
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One speakerList entry, where asCore_PublicPersonInterface is filled only when the entry's
   * runtime type matches the fragment's type condition.
   */
  data class SpeakerList(
    val __typename: String = "Core_SpeakerUnion",
    val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // When the entry did not match the condition, this property is null and writeFragment
      // receives null, so the written speaker carries only its __typename.
      writer.writeFragment(this.asCore_PublicPersonInterface?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        // The inline fragment only applies to these concrete person types
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf(
              "Core_SelfUser",
              "Core_PublicUser",
              "Core_ConnectionUser",
              "Core_PublicAttendee",
              "Core_SelfAttendee",
              "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser",
              "Core_SpeakerContact",
              "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser",
              "Core_ConnectionContact",
              "Core_Contact"
            ))
          ))
      )

      operator fun invoke(reader: ResponseReader): SpeakerList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // For example, an entry whose __typename is Core_PublicAttendee matches one of the twelve
        // listed names and yields the person fields. An entry with any other __typename produces
        // null here, and since no !! is applied, that is not an error.
        val asCore_PublicPersonInterface = reader.readFragment<AsCore_PublicPersonInterface>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_PublicPersonInterface.Mapper().map(reader)
        }
        return SpeakerList(
          __typename =  __typename,
          asCore_PublicPersonInterface = asCore_PublicPersonInterface
        )
      }

      fun Mapper(): ResponseFieldMapper<SpeakerList> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * A rating attached to the planning, with a required numeric grade and an optional comment.
   */
  data class Evaluation(
    val __typename: String = "Core_Evaluation",
    val grade: Double,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this.grade)
      writer.writeString(RESPONSE_FIELDS[2], this.comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("grade", "grade", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Evaluation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A present evaluation object that lacks grade throws at this !!. A missing evaluation
        // object as a whole is fine, because the parent reads it as nullable.
        val grade = reader.readDouble(RESPONSE_FIELDS[1])!!
        val comment = reader.readString(RESPONSE_FIELDS[2])
        return Evaluation(
          __typename =  __typename,
          grade = grade,
          comment = comment
        )
      }

      fun Mapper(): ResponseFieldMapper<Evaluation> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * A minimal event reference, holding only its id, used inside exhibitor entries. It is kept
   * separate from Event1, which also carries configuration, even though both default to
   * Core_Event.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      /**
       * The id entry uses response name id for server field _id, matching the alias id: _id in the
       * event selection under exhibitorList in FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The custom scalar is read as Any and then cast, so the adapter registered for
        // CustomType.ID must yield a String, or this line throws ClassCastException.
        val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
        return Event(
          __typename =  __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One exhibitor; _id keeps the server field name without an alias, unlike the id of Event and
   * Event1.
   */
  data class ExhibitorList(
    val __typename: String = "Core_Exhibitor",
    val _id: String,
    val name: String,
    val logoUrl: String?,
    val event: Event
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this._id)
      writer.writeString(RESPONSE_FIELDS[2], this.name)
      writer.writeString(RESPONSE_FIELDS[3], this.logoUrl)
      writer.writeObject(RESPONSE_FIELDS[4], this.event.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("logoUrl", "logoUrl", null, true, null),
        ResponseField.forObject("event", "event", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same custom-scalar pattern as Event.id: the value is required by !! and must come
        // back from the ID adapter as a String.
        val _id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val logoUrl = reader.readString(RESPONSE_FIELDS[3])
        // event is read as nullable here and only forced with !! when the constructor is called,
        // so a missing exhibitor event throws during construction.
        val event = reader.readObject<Event>(RESPONSE_FIELDS[4]) { reader ->
          Event.Mapper().map(reader)
        }

        return ExhibitorList(
          __typename =  __typename,
          _id = _id,
          name = name,
          logoUrl = logoUrl,
          event = event!!
        )
      }

      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Event-level configuration, kept apart from Configuration, which belongs to the planning
   * itself; allowPlanningChange is required.
   */
  data class Configuration1(
    val __typename: String = "Core_EventConfiguration",
    val allowPlanningChange: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.allowPlanningChange)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("allowPlanningChange", "allowPlanningChange", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Configuration1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readBoolean returns a nullable Boolean, and !! makes a missing allowPlanningChange a
        // hard failure.
        val allowPlanningChange = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return Configuration1(
          __typename =  __typename,
          allowPlanningChange = allowPlanningChange
        )
      }

      fun Mapper(): ResponseFieldMapper<Configuration1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * The planning's own event, which carries both the id and the nested event configuration, unlike
   * the id-only Event used by exhibitors.
   */
  data class Event1(
    val __typename: String = "Core_Event",
    val id: String,
    val configuration: Configuration1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.configuration.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("configuration", "configuration", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
        // configuration is read as nullable and forced with !! at construction, so an event
        // without configuration fails instead of producing a partial Event1.
        val configuration = reader.readObject<Configuration1>(RESPONSE_FIELDS[2]) { reader ->
          Configuration1.Mapper().map(reader)
        }

        return Event1(
          __typename =  __typename,
          id = id,
          configuration = configuration!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Event1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Grouping key for the planning; name is required and enforced with !!.
   */
  data class GroupBy(
    val __typename: String = "Core_GroupByField",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GroupBy {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return GroupBy(
          __typename =  __typename,
          name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<GroupBy> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Follows the same wrapper pattern as PageInfo. The nested Fragments refers to the top-level
   * Aggregation by its full path because this nested class shadows the name.
   */
  data class Aggregation(
    val __typename: String = "Core_Aggregation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The wrapped fragment is written into the current object alongside __typename rather than
      // nested under a key.
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Aggregation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so the Aggregation fragment is read from the same object as
        // __typename.
        val fragments = Fragments.invoke(reader)
        return Aggregation(
          __typename =  __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Aggregation> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    data class Fragments(
      val aggregation: com.dravono.apps.android.coreapi.fragment.Aggregation
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.aggregation.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The untyped spread is read and forced with !!, so a null from readFragment aborts
          // parsing of the aggregation.
          val aggregation = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Aggregation>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Aggregation.Mapper().map(reader)
          }!!
          return Fragments(
            aggregation =  aggregation
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Wraps the RoundtableComponent fragment the same way. Unlike PageInfo and Aggregation, no
   * nested class here has that name, so it needs no package prefix.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Roundtable {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Roundtable(
          __typename =  __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Roundtable> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    data class Fragments(
      val roundtableComponent: RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this.roundtableComponent.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is mapped with RoundtableComponent's own mapper, and the !! makes its
          // presence mandatory once a roundtable object exists.
          val roundtableComponent = reader.readFragment<RoundtableComponent>(RESPONSE_FIELDS[0]) { reader ->
            RoundtableComponent.Mapper().map(reader)
          }!!
          return Fragments(
            roundtableComponent =  roundtableComponent
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Live stream component; isPublic is required, while the component as a whole is optional in the
   * parent.
   */
  data class LiveStream(
    val __typename: String = "Core_LiveStreamComponent",
    val isPublic: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LiveStream {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readBoolean yields a nullable value, so the !! enforces the non-null isPublic property.
        val isPublic = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return LiveStream(
          __typename =  __typename,
          isPublic = isPublic
        )
      }

      fun Mapper(): ResponseFieldMapper<LiveStream> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * On-demand component with the same single required isPublic flag as LiveStream.
   */
  data class OnDemand(
    val __typename: String = "Core_OnDemandComponent",
    val isPublic: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OnDemand {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A present onDemand object without isPublic throws here; an absent onDemand simply leaves
        // the parent property null.
        val isPublic = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return OnDemand(
          __typename =  __typename,
          isPublic = isPublic
        )
      }

      fun Mapper(): ResponseFieldMapper<OnDemand> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Pre-recorded component with the same single required isPublic flag as LiveStream and OnDemand.
   */
  data class PreRecorded(
    val __typename: String = "Core_PreRecordedComponent",
    val isPublic: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.isPublic)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PreRecorded {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // As in LiveStream and OnDemand, a present object without isPublic fails at this !!.
        val isPublic = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return PreRecorded(
          __typename =  __typename,
          isPublic = isPublic
        )
      }

      fun Mapper(): ResponseFieldMapper<PreRecorded> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * The GraphQL selection that this file parses and writes. Its aliases id: _id and placeName:
     * place, and the format: ISO8601 argument on beginsAt and endsAt, have matching response names
     * and arguments in RESPONSE_FIELDS. Changing a selection here means changing that entry as
     * well.
     */
    val FRAGMENT_DEFINITION: String = "fragment ProgramBasicInfo on Core_Planning {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  endsAt(format: ISO8601)\n" +
        "  isBookmarked\n" +
        "  htmlDescription\n" +
        "  categories {\n" +
        "    __typename\n" +
        "    value\n" +
        "    color\n" +
        "  }\n" +
        "  configuration {\n" +
        "    __typename\n" +
        "    maxSeats\n" +
        "  }\n" +
        "  attendees {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfo\n" +
        "    }\n" +
        "  }\n" +
        "  placeName: place\n" +
        "  type\n" +
        "  speakerList {\n" +
        "    __typename\n" +
        "    ... on Core_PublicPersonInterface {\n" +
        "      firstName\n" +
        "      lastName\n" +
        "      organization\n" +
        "    }\n" +
        "  }\n" +
        "  evaluation {\n" +
        "    __typename\n" +
        "    grade\n" +
        "    comment\n" +
        "  }\n" +
        "  exhibitorList {\n" +
        "    __typename\n" +
        "    _id\n" +
        "    name\n" +
        "    logoUrl\n" +
        "    event {\n" +
        "      __typename\n" +
        "      id: _id\n" +
        "    }\n" +
        "  }\n" +
        "  event {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    configuration {\n" +
        "      __typename\n" +
        "      allowPlanningChange\n" +
        "    }\n" +
        "  }\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  canBookmark\n" +
        "  bannerUrl\n" +
        "  aggregation {\n" +
        "    __typename\n" +
        "    ... Aggregation\n" +
        "  }\n" +
        "  roundtable {\n" +
        "    __typename\n" +
        "    ...RoundtableComponent\n" +
        "  }\n" +
        "  liveStream {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  onDemand {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  preRecorded {\n" +
        "    __typename\n" +
        "    isPublic\n" +
        "  }\n" +
        "  format\n" +
        "}"

    /**
     * Holds 25 descriptors at indices 0 to 24, shared by marshaller and invoke. Each takes a
     * response name, server field name, arguments, optional flag and conditions. For example,
     * entry 10 reads key placeName from server field place, and its optional flag of true lets
     * placeName be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forList("categories", "categories", null, false, null),
        ResponseField.forObject("configuration", "configuration", null, false, null),
        ResponseField.forObject("attendees", "attendees", null, true, null),
        ResponseField.forString("placeName", "place", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forList("speakerList", "speakerList", null, true, null),
        ResponseField.forObject("evaluation", "evaluation", null, true, null),
        ResponseField.forList("exhibitorList", "exhibitorList", null, false, null),
        ResponseField.forObject("event", "event", null, true, null),
        ResponseField.forObject("groupBy", "groupBy", null, true, null),
        ResponseField.forBoolean("canBookmark", "canBookmark", null, false, null),
        ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
        ResponseField.forObject("aggregation", "aggregation", null, true, null),
        ResponseField.forObject("roundtable", "roundtable", null, true, null),
        ResponseField.forObject("liveStream", "liveStream", null, true, null),
        ResponseField.forObject("onDemand", "onDemand", null, true, null),
        ResponseField.forObject("preRecorded", "preRecorded", null, true, null),
        ResponseField.forEnum("format", "format", null, false, null)
      )

    /**
     * Reads fields in index order and applies !! to each required one. The first missing required
     * field therefore throws a NullPointerException, and no ProgramBasicInfo is built.
     */
    operator fun invoke(reader: ResponseReader): ProgramBasicInfo {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
      val title = reader.readString(RESPONSE_FIELDS[2])!!
      val beginsAt = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!! as String
      val endsAt = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!! as String
      val isBookmarked = reader.readBoolean(RESPONSE_FIELDS[5])!!
      val htmlDescription = reader.readString(RESPONSE_FIELDS[6])
      // Both the list and every element are required. For example, a categories list of [A, null]
      // passes the list-level !! but then throws in map { it!! } on the second element, which also
      // narrows the type to List<Category>.
      val categories = reader.readList(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<Category> { reader ->
          Category.Mapper().map(reader)
        }
      }!!.map { it!! }
      val configuration = reader.readObject<Configuration>(RESPONSE_FIELDS[8]) { reader ->
        Configuration.Mapper().map(reader)
      }!!
      val attendees = reader.readObject<Attendees>(RESPONSE_FIELDS[9]) { reader ->
        Attendees.Mapper().map(reader)
      }
      val placeName = reader.readString(RESPONSE_FIELDS[10])
      val type = reader.readString(RESPONSE_FIELDS[11])
      // Neither the list nor its items are forced, so a null speakerList and null entries inside
      // it are both kept.
      val speakerList = reader.readList(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<SpeakerList> { reader ->
          SpeakerList.Mapper().map(reader)
        }
      }
      val evaluation = reader.readObject<Evaluation>(RESPONSE_FIELDS[13]) { reader ->
        Evaluation.Mapper().map(reader)
      }
      // Only the list is forced here; individual null exhibitors survive, matching the
      // List<ExhibitorList?> property type.
      val exhibitorList = reader.readList(RESPONSE_FIELDS[14]) { reader ->
        reader.readObject<ExhibitorList> { reader ->
          ExhibitorList.Mapper().map(reader)
        }
      }!!
      val event = reader.readObject<Event1>(RESPONSE_FIELDS[15]) { reader ->
        Event1.Mapper().map(reader)
      }
      val groupBy = reader.readObject<GroupBy>(RESPONSE_FIELDS[16]) { reader ->
        GroupBy.Mapper().map(reader)
      }
      // canBookmark is required even though isBookmarked, read earlier at index 5, is independent
      // of it; each has its own !!.
      val canBookmark = reader.readBoolean(RESPONSE_FIELDS[17])!!
      val bannerUrl = reader.readString(RESPONSE_FIELDS[18])
      val aggregation = reader.readObject<Aggregation>(RESPONSE_FIELDS[19]) { reader ->
        Aggregation.Mapper().map(reader)
      }
      val roundtable = reader.readObject<Roundtable>(RESPONSE_FIELDS[20]) { reader ->
        Roundtable.Mapper().map(reader)
      }
      val liveStream = reader.readObject<LiveStream>(RESPONSE_FIELDS[21]) { reader ->
        LiveStream.Mapper().map(reader)
      }
      val onDemand = reader.readObject<OnDemand>(RESPONSE_FIELDS[22]) { reader ->
        OnDemand.Mapper().map(reader)
      }
      val preRecorded = reader.readObject<PreRecorded>(RESPONSE_FIELDS[23]) { reader ->
        PreRecorded.Mapper().map(reader)
      }
      // The enum field is read as its raw string and only converted when the constructor is
      // called, through Core_PlanningFormatEnum.safeValueOf.
      val format = reader.readString(RESPONSE_FIELDS[24])!!
      // Every value is passed by name, so the order of the properties does not need to match the
      // read order above.
      return ProgramBasicInfo(
        __typename =  __typename,
        id = id,
        title = title,
        beginsAt = beginsAt,
        endsAt = endsAt,
        isBookmarked = isBookmarked,
        htmlDescription =  htmlDescription,
        categories = categories,
        configuration =  configuration,
        attendees =  attendees,
        placeName =  placeName,
        type =  type,
        speakerList =  speakerList,
        evaluation =  evaluation,
        exhibitorList =  exhibitorList,
        event =  event,
        groupBy =  groupBy,
        canBookmark = canBookmark,
        bannerUrl =  bannerUrl,
        aggregation =  aggregation,
        roundtable =  roundtable,
        liveStream =  liveStream,
        onDemand =  onDemand,
        preRecorded =  preRecorded,
        format =  Core_PlanningFormatEnum.safeValueOf(format)
      )
    }

    /**
     * The entry point that callers use to parse a complete ProgramBasicInfo from a reader
     * positioned on a Core_Planning object.
     */
    fun Mapper(): ResponseFieldMapper<ProgramBasicInfo> = ResponseFieldMapper { reader -> invoke(reader) }
  }
}
