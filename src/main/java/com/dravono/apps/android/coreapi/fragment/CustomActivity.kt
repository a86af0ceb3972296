/*
 * Models the `CustomActivity` GraphQL fragment from `FRAGMENT_DEFINITION` as immutable Kotlin data
 * classes, and converts each one to and from an Apollo response. Reading starts at
 * `CustomActivity.invoke`, which pulls the scalar `__typename` and then delegates the nested
 * `content` and `resource` objects to their own `invoke` functions. `Resource` selects among four
 * type-conditioned branches, and three of them embed the shared `EventBasicInfo` fragment through
 * a nested `Fragments` holder. Writing runs the same tree in reverse: each `marshaller()` writes
 * its fields in the order of its class's private `RESPONSE_FIELDS` array. That array is the one
 * table shared by reading and writing, so indices and field order must stay aligned in both
 * directions.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField

/**
 * Root of the fragment tree. `content` and `resource` are both required, so a response missing
 * either one fails in the companion `invoke` rather than producing a partial object.
 */
data class CustomActivity(
  val __typename: String = "Core_CustomActivity",
  val content: Content,
  val resource: Resource
) {
  /**
   * Writes `__typename` and then the two nested objects under the keys declared in the companion's
   * `RESPONSE_FIELDS`. Each nested object gets its own marshaller, so its fields go into a
   * sub-object rather than into this one.
   */
  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomActivity.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@CustomActivity.content.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@CustomActivity.resource.marshaller())
    }
  }
  /**
   * Plain text part of the activity. All three strings are declared non-optional, and reading
   * enforces this with `!!`.
   */
  data class Content(
    val __typename: String = "Core_ActivityContent",
    val title: String,
    val message: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Content.title)
        writer.writeString(RESPONSE_FIELDS[2], this@Content.message)
      }
    }

    companion object {
      /**
       * Index positions are the contract with `marshaller()` and `invoke`: 0 is `__typename`, 1 is
       * `title`, 2 is `message`.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("title", "title", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("message", "message", null, false, null)
      )

      /**
       * Wraps `invoke` in a `ResponseFieldMapper`, so this type can be handed to Apollo code that
       * expects a mapper rather than a function.
       */
      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.Content.invoke(responseReader)
        }
      }

      /**
       * Reads the current object's fields through the reader's scope. Each `!!` turns a missing or
       * null value into a `NullPointerException` instead of an incomplete `Content`.
       */
      operator fun invoke(reader: ResponseReader): Content = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val title = readString(RESPONSE_FIELDS[1])!!
        val message = readString(RESPONSE_FIELDS[2])!!
        Content(
          __typename = __typename,
          title = title,
          message = message
        )
      }
    }
  }

  /**
   * Common supertype for the four concrete resource branches. It only requires a `marshaller()`,
   * which lets the branches be written uniformly.
   */
  interface ResourceCore_CustomActivityResource {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller
  }

  /**
   * The `event` object nested inside a planning resource. Its own fields are just `__typename`
   * plus whatever the `EventBasicInfo` fragment selects.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename` as a regular field. The fragment data is then written through this same
     * writer rather than through `writeObject`.
     */
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
        // Marshalling `fragments` directly into the current writer places the `EventBasicInfo`
        // fields beside `__typename` in one object, which matches how the fragment spread appears
        // in the query.
        this@Event.fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holder for the fragment spread. The spread is mandatory here, so `eventBasicInfo` is never
     * null after reading.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      /**
       * Delegates entirely to `EventBasicInfo`'s marshaller via `writeFragment`, with no key of
       * its own.
       */
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
        }
      }

      companion object {
        /**
         * A single unconditioned fragment entry. With no type condition, the spread applies
         * whatever the object's concrete type is.
         */
        private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
          com.apollographql.apollo.api.ResponseField.forFragment(
            "__typename",
            "__typename", null
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader ->
            CustomActivity.Event.Fragments.invoke(responseReader)
          }
        }

        /**
         * Receives the same reader as the enclosing object, so `EventBasicInfo` reads its fields
         * from that object and not from a nested one. The `!!` makes a failed fragment read fatal.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
          CustomActivity.Event.Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.Event.invoke(responseReader)
        }
      }

      /**
       * Reads `__typename` first and then builds `Fragments` from the very same reader. Both
       * therefore consume fields of one JSON object.
       */
      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Event(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Branch used when the resource's `__typename` is `Core_Planning`. `beginsAt` and `endsAt` stay
   * as strings; only the custom-type adapters for `ID` and `CORE_DATETIME` govern their
   * conversion.
   */
  data class AsCore_Planning(
    val __typename: String = "Core_Planning",
    val id: String,
    val title: String,
    val beginsAt: String,
    val endsAt: String,
    val event: Event?
  ) : ResourceCore_CustomActivityResource {
    /**
     * The writing order mirrors `invoke` index for index. The custom-typed fields need the cast to
     * `CustomTypeField` because `RESPONSE_FIELDS` is typed as the base `ResponseField`.
     */
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsCore_Planning.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_Planning.id)
        writer.writeString(RESPONSE_FIELDS[2], this@AsCore_Planning.title)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsCore_Planning.beginsAt)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@AsCore_Planning.endsAt)
        // When `event` is null, a null marshaller is passed, which fits the field being declared
        // optional at index 5 of `RESPONSE_FIELDS`.
        writer.writeObject(RESPONSE_FIELDS[5], this@AsCore_Planning.event?.marshaller())
      }
    }

    companion object {
      /**
       * The first two strings of each entry are the response key and the schema field. For `id`,
       * they are "id" and "_id", matching the alias `id: _id` in the definition. The `format` to
       * `ISO8601` argument maps mirror `beginsAt(format: ISO8601)` and `endsAt(format: ISO8601)`.
       * Only `event` is declared optional, with the `true` flag.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forCustomType("id", "_id", null, false, com.dravono.apps.android.coreapi.type.CustomType.ID, null),
        com.apollographql.apollo.api.ResponseField.forString("title", "title", null, false, null),
        com.apollographql.apollo.api.ResponseField.forCustomType(
          "beginsAt", "beginsAt",
          mapOf("format" to "ISO8601"), false,
          com.dravono.apps.android.coreapi.type.CustomType.CORE_DATETIME, null
        ),
        com.apollographql.apollo.api.ResponseField.forCustomType(
          "endsAt", "endsAt",
          mapOf("format" to "ISO8601"), false,
          com.dravono.apps.android.coreapi.type.CustomType.CORE_DATETIME, null
        ),
        com.apollographql.apollo.api.ResponseField.forObject("event", "event", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_Planning> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.AsCore_Planning.invoke(responseReader)
        }
      }

      /**
       * All fields except `event` are forced non-null. A planning resource without an event
       * therefore reads successfully with `event = null`, while a missing title throws.
       */
      operator fun invoke(reader: ResponseReader): AsCore_Planning = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // `readCustomType<String>` relies on the adapter registered for `CustomType.ID` to yield a
        // `String`. If a non-String type comes back, the generic cast fails at runtime.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val beginsAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val endsAt = readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
        // `readObject` descends into the nested `event` object and hands its reader to
        // `Event.invoke`. No `!!` follows, so null passes through.
        val event = readObject<Event>(RESPONSE_FIELDS[5]) { reader ->
          Event(reader)
        }
        CustomActivity.AsCore_Planning(
          __typename = __typename,
          id = id,
          title = title,
          beginsAt = beginsAt,
          endsAt = endsAt,
          event = event
        )
      }
    }
  }

  /**
   * Structurally identical to `Event`, but it backs the `_event` alias inside `AsCore_Exhibitor`.
   * Keeping it separate lets the two branches change independently.
   */
  data class _Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@_Event.__typename)
        // As in `Event`, the fragment fields are flattened into the current object through the
        // shared writer.
        this@_Event.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
          com.apollographql.apollo.api.ResponseField.forFragment(
            "__typename",
            "__typename", null
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader ->
            CustomActivity._Event.Fragments.invoke(responseReader)
          }
        }

        /**
         * Reads `EventBasicInfo` from the `_event` object's own reader. A missing spread throws
         * because of `!!`.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
          CustomActivity._Event.Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<_Event> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity._Event.invoke(responseReader)
        }
      }

      /**
       * Reads the `_event` object's `__typename` and fragment from the same reader, in that order.
       */
      operator fun invoke(reader: ResponseReader): _Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        _Event(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Branch used when the resource's `__typename` is `Core_Exhibitor`. Unlike planning, its event
   * is required, and its `logoUrl` and `description` may be null.
   */
  data class AsCore_Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val name: String,
    val logoUrl: String?,
    val description: String?,
    val _event: _Event
  ) : ResourceCore_CustomActivityResource {
    /**
     * Writes `_event` under the response key `_event`, from index 5. The schema field name `event`
     * is kept in the field definition.
     */
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsCore_Exhibitor.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_Exhibitor.id)
        writer.writeString(RESPONSE_FIELDS[2], this@AsCore_Exhibitor.name)
        // `logoUrl` and `description` may be null here, matching the optional flag `true` on
        // indices 3 and 4.
        writer.writeString(RESPONSE_FIELDS[3], this@AsCore_Exhibitor.logoUrl)
        writer.writeString(RESPONSE_FIELDS[4], this@AsCore_Exhibitor.description)
        writer.writeObject(RESPONSE_FIELDS[5], this@AsCore_Exhibitor._event.marshaller())
      }
    }

    companion object {
      /**
       * Index 5 pairs the response key `_event` with the schema field `event`, reflecting the
       * alias `_event: event`. Both the reading and the writing side use the response key.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forCustomType("id", "_id", null, false, com.dravono.apps.android.coreapi.type.CustomType.ID, null),
        com.apollographql.apollo.api.ResponseField.forString("name", "name", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("logoUrl", "logoUrl", null, true, null),
        com.apollographql.apollo.api.ResponseField.forString("description", "description", null, true, null),
        com.apollographql.apollo.api.ResponseField.forObject("_event", "event", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_Exhibitor> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.AsCore_Exhibitor.invoke(responseReader)
        }
      }

      /**
       * Optional strings are read without `!!`, while `_event` is forced non-null. For example, an
       * exhibitor with no logo yields `logoUrl = null`, but an exhibitor with no event throws.
       */
      operator fun invoke(reader: ResponseReader): AsCore_Exhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        // A null from `readString` is kept as-is, because `logoUrl` is declared optional.
        val logoUrl = readString(RESPONSE_FIELDS[3])
        val description = readString(RESPONSE_FIELDS[4])
        val _event = readObject<_Event>(RESPONSE_FIELDS[5]) { reader ->
          _Event(reader)
        }!!
        CustomActivity.AsCore_Exhibitor(
          __typename = __typename,
          id = id,
          name = name,
          logoUrl = logoUrl,
          description = description,
          _event = _event
        )
      }
    }
  }

  /**
   * Branch used when the resource itself is a `Core_Event`. Unlike `Event` and `_Event`, it is not
   * nested under a key: the `EventBasicInfo` fields sit directly in the resource object.
   */
  data class AsCore_Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) : ResourceCore_CustomActivityResource {
    /**
     * Writes `__typename` and then the fragment fields into the resource object itself.
     */
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsCore_Event.__typename)
        this@AsCore_Event.fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Same shape as the other `Fragments` holders. Its reader is the resource's own reader, passed
     * down through `AsCore_Event.invoke`.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
          com.apollographql.apollo.api.ResponseField.forFragment(
            "__typename",
            "__typename", null
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader ->
            CustomActivity.AsCore_Event.Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
          CustomActivity.AsCore_Event.Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_Event> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.AsCore_Event.invoke(responseReader)
        }
      }

      /**
       * Because `AsCore_Event` is itself read as a fragment of `Resource`, this reader is the
       * resource object's reader. Both `__typename` and `EventBasicInfo` are read from there.
       */
      operator fun invoke(reader: ResponseReader): AsCore_Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        CustomActivity.AsCore_Event(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Branch used when the resource's `__typename` is `Core_ActivityRedirectUrl`. It carries a
   * single required `url`.
   */
  data class AsCore_ActivityRedirectUrl(
    val __typename: String = "Core_ActivityRedirectUrl",
    val url: String
  ) : ResourceCore_CustomActivityResource {
    /**
     * Writes two plain strings in the order of `RESPONSE_FIELDS`.
     */
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ActivityRedirectUrl.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@AsCore_ActivityRedirectUrl.url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forString("url", "url", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_ActivityRedirectUrl> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.AsCore_ActivityRedirectUrl.invoke(responseReader)
        }
      }

      /**
       * Reads `__typename` and `url` from the resource object itself. A missing `url` throws
       * because of `!!`.
       */
      operator fun invoke(reader: ResponseReader): AsCore_ActivityRedirectUrl = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])!!
        CustomActivity.AsCore_ActivityRedirectUrl(
          __typename = __typename,
          url = url
        )
      }
    }
  }

  /**
   * Polymorphic resource holder: one nullable slot per concrete type named in the fragment. Its
   * real type is given by `__typename`. A type outside the four conditions leaves every slot null
   * while still reading successfully.
   */
  data class Resource(
    val __typename: String = "Core_CustomActivityResource",
    val asCore_Planning: AsCore_Planning?,
    val asCore_Exhibitor: AsCore_Exhibitor?,
    val asCore_Event: AsCore_Event?,
    val asCore_ActivityRedirectUrl: AsCore_ActivityRedirectUrl?
  ) {
    /**
     * Writes `__typename` and then offers each slot as a fragment on the same writer. Whichever
     * branch is present adds its fields to this object rather than under a nested key.
     */
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Resource.__typename)
        writer.writeFragment(this@Resource.asCore_Planning?.marshaller())
        writer.writeFragment(this@Resource.asCore_Exhibitor?.marshaller())
        writer.writeFragment(this@Resource.asCore_Event?.marshaller())
        writer.writeFragment(this@Resource.asCore_ActivityRedirectUrl?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 is the plain `__typename`. Indices 1 to 4 are fragment entries, each restricted by
       * a type condition on exactly one concrete type name, in the same order as the four
       * `readFragment` calls in `invoke`.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
        com.apollographql.apollo.api.ResponseField.forFragment(
          "__typename",
          "__typename", listOf(
            com.apollographql.apollo.api.ResponseField.Condition.typeCondition(arrayOf("Core_Planning"))
          )
        ),
        com.apollographql.apollo.api.ResponseField.forFragment(
          "__typename",
          "__typename", listOf(
            com.apollographql.apollo.api.ResponseField.Condition.typeCondition(arrayOf("Core_Exhibitor"))
          )
        ),
        com.apollographql.apollo.api.ResponseField.forFragment(
          "__typename",
          "__typename", listOf(
            com.apollographql.apollo.api.ResponseField.Condition.typeCondition(arrayOf("Core_Event"))
          )
        ),
        com.apollographql.apollo.api.ResponseField.forFragment(
          "__typename",
          "__typename", listOf(
            com.apollographql.apollo.api.ResponseField.Condition.typeCondition(arrayOf("Core_ActivityRedirectUrl"))
          )
        )
      )

      fun Mapper(): ResponseFieldMapper<Resource> {
        return ResponseFieldMapper.invoke { responseReader ->
          CustomActivity.Resource.invoke(responseReader)
        }
      }

      /**
       * In Apollo's reader, a conditional fragment is read only when the object's `__typename`
       * matches the condition. Example: with `__typename` `Core_ActivityRedirectUrl` and `url`
       * "x", the first three calls return null and the fourth builds
       * `AsCore_ActivityRedirectUrl("Core_ActivityRedirectUrl", "x")`.
       */
      operator fun invoke(reader: ResponseReader): Resource = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // No `!!` on any branch: a non-matching branch is expected to come back null, and that
        // null is stored as-is.
        val asCore_Planning = readFragment<AsCore_Planning>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_Planning(reader)
        }
        val asCore_Exhibitor = readFragment<AsCore_Exhibitor>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_Exhibitor(reader)
        }
        val asCore_Event = readFragment<AsCore_Event>(RESPONSE_FIELDS[3]) { reader ->
          AsCore_Event(reader)
        }
        val asCore_ActivityRedirectUrl = readFragment<AsCore_ActivityRedirectUrl>(RESPONSE_FIELDS[4]) { reader ->
          AsCore_ActivityRedirectUrl(reader)
        }
        // The constructor receives all four branch results. Callers inspect whichever slot is
        // non-null to find the concrete resource.
        CustomActivity.Resource(
          __typename = __typename,
          asCore_Planning = asCore_Planning,
          asCore_Exhibitor = asCore_Exhibitor,
          asCore_Event = asCore_Event,
          asCore_ActivityRedirectUrl = asCore_ActivityRedirectUrl
        )
      }
    }
  }

  companion object {
    /**
     * Root field table: index 0 is `__typename`, and indices 1 and 2 are the required `content`
     * and `resource` objects. It is used by both `marshaller()` and `invoke`.
     */
    private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
      com.apollographql.apollo.api.ResponseField.forObject("content", "content", null, false, null),
      com.apollographql.apollo.api.ResponseField.forObject("resource", "resource", null, false, null)
    )

    /**
     * GraphQL text of this fragment. Its selections correspond one to one with the nested classes
     * and their `RESPONSE_FIELDS`, including the aliases `id: _id` and `_event: event` and the
     * `EventBasicInfo` spreads. Editing it without matching the Kotlin tables would make reads and
     * writes disagree with the query.
     */
    val FRAGMENT_DEFINITION: String = "fragment CustomActivity on Core_CustomActivity {\n" +
        "  __typename\n" +
        "  content {\n" +
        "    __typename\n" +
        "    title\n" +
        "    message\n" +
        "  }\n" +
        "  resource {\n" +
        "    __typename\n" +
        "    ... on Core_Planning {\n" +
        "      id: _id\n" +
        "      title\n" +
        "      beginsAt(format: ISO8601)\n" +
        "      endsAt(format: ISO8601)\n" +
        "      event {\n" +
        "        __typename\n" +
        "        ...EventBasicInfo\n" +
        "      }\n" +
        "    }\n" +
        "    ... on Core_Exhibitor {\n" +
        "      id: _id\n" +
        "      name\n" +
        "      logoUrl\n" +
        "      description\n" +
        "      _event: event {\n" +
        "        __typename\n" +
        "        ...EventBasicInfo\n" +
        "      }\n" +
        "    }\n" +
        "    ... on Core_Event {\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    ... on Core_ActivityRedirectUrl {\n" +
        "      url\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Mapper entry point for the whole fragment. It delegates to `invoke` below.
     */
    fun Mapper(): ResponseFieldMapper<CustomActivity> {
      return ResponseFieldMapper.invoke { responseReader ->
        CustomActivity.invoke(responseReader)
      }
    }

    /**
     * Reads the root object in three steps, in the order of `RESPONSE_FIELDS`. Any required part
     * that is absent throws a `NullPointerException` rather than yielding a partial
     * `CustomActivity`.
     */
    operator fun invoke(reader: ResponseReader): CustomActivity = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // `readObject` descends into the `content` sub-object and lets `Content.invoke` read its
      // three strings from there.
      val content = readObject<Content>(RESPONSE_FIELDS[1]) { reader ->
        Content(reader)
      }!!
      // `resource` is read the same way. `Resource.invoke` then selects the matching
      // type-conditioned branch inside that sub-object.
      val resource = readObject<Resource>(RESPONSE_FIELDS[2]) { reader ->
        Resource(reader)
      }!!
      CustomActivity(
        __typename = __typename,
        content = content,
        resource = resource
      )
    }
  }
}
