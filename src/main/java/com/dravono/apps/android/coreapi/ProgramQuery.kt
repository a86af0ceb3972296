package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.fragment.EventView
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramQuery(): Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables> {
      data class Evaluation(
        public val __typename: String = "Core_Evaluation",
        public val grade: Double,
        public val comment: String?
      ) {
        /**
         * Writes use the same field indices as the reader, so a marshalled Evaluation reads back
         * to an equal instance.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeDouble(RESPONSE_FIELDS[1], grade)
          writer.writeString(RESPONSE_FIELDS[2], comment)
        }

        public companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("grade", "grade", null, false, null),
            ResponseField.forString("comment", "comment", null, true, null)
          )

          /**
           * Reads follow RESPONSE_FIELDS order. grade and __typename are declared non-nullable, so
           * a null from the reader throws at the !!; only comment may be null.
           */
          public operator fun invoke(reader: ResponseReader): Evaluation = Evaluation(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readDouble(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])
          )

          public fun Mapper(): ResponseFieldMapper<Evaluation> =
              ResponseFieldMapper { reader -> invoke(reader) }
        }
      }

      data class Configuration(
        public val __typename: String = "Core_EventConfiguration",
        public val allowPlanningChange: Boolean
      ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeBoolean(RESPONSE_FIELDS[1], allowPlanningChange)
        }

        public companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("allowPlanningChange", "allowPlanningChange", null, false, null)
          )

          /**
           * allowPlanningChange is non-optional. A missing value throws rather than defaulting to
           * false.
           */
          public operator fun invoke(reader: ResponseReader): Configuration = Configuration(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readBoolean(RESPONSE_FIELDS[1])!!
          )

          public fun Mapper(): ResponseFieldMapper<Configuration> =
              ResponseFieldMapper { reader -> invoke(reader) }
        }
      }

      data class Event(
        public val __typename: String = "Core_Event",
        public val id: String,
        public val configuration: Configuration
      ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because writeCustom takes a CustomTypeField. It holds only while
          // RESPONSE_FIELDS[1] is built with forCustomType; reordering the array makes it fail at
          // runtime.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeObject(RESPONSE_FIELDS[2], configuration.marshaller())
        }

        public companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
            ResponseField.forObject("configuration", "configuration", null, false, null)
          )

          /**
           * Reads run in RESPONSE_FIELDS order. The "id" field is parsed through the CustomType.ID
           * adapter from the "_id" response key, and the nested configuration is required, so a
           * null object throws at the !! instead of yielding a partial Event.
           */
          public operator fun invoke(reader: ResponseReader): Event = Event(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as
                ResponseField.CustomTypeField)!!,
            reader.readObject<Configuration>(RESPONSE_FIELDS[2]) { reader ->
              Configuration(reader)
            }!!
          )

          public fun Mapper(): ResponseFieldMapper<Event> =
              ResponseFieldMapper { reader -> invoke(reader) }
        }
      }

      /**
       * Every view variant supplies its own marshaller, so callers can write any variant without
       * knowing its concrete type.
       */
      public interface ViewCore_PlanningView {
        public fun marshaller(): ResponseFieldMarshaller
      }

      data class AsCore_EventChatroomView(
        public val __typename: String = "Core_EventChatroomView",
        public val fragments: Fragments
      ) : ViewCore_PlanningView {
        /**
         * The Fragments marshaller writes into the same writer, so the __typename and fragment
         * data go into one object.
         */
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

        public companion object {
          /**
           * Both entries are the same "__typename" field. Only index 0 is read here; the fragment
           * selection is resolved separately by Fragments.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

          public operator fun invoke(reader: ResponseReader): AsCore_EventChatroomView =
              AsCore_EventChatroomView(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments(reader)
          )

          public fun Mapper(): ResponseFieldMapper<AsCore_EventChatroomView> =
              ResponseFieldMapper { reader -> invoke(reader) }
        }

        public data class Fragments(
          public val eventView: EventView?
        ) {
          /**
           * A null eventView passes null to writeFragment, so a missing fragment writes nothing
           * rather than failing.
           */
          public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(eventView?.marshaller())
          }

          public companion object {
            /**
             * The fragment is matched on __typename against this list. A view type that is missing
             * from it never produces an EventView.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.PossibleTypes.possibleTypes(arrayOf("Core_EventRedirectUrlView",
                  "Core_EventChatroomView", "Core_EventPellatroView", "Core_EventMapsView",
                  "Core_EventBadgeView", "Core_EventPeopleListView", "Core_EventExhibitorListView",
                  "Core_EventPlanningListView", "Core_EventProductListView",
                  "Core_EventMyVisitView", "Core_EventProductListViewV2"))))
            )

            /**
             * eventView stays nullable. When the response __typename is not in the possible-types
             * list, readFragment skips the EventView mapper and the field is null.
             */
            public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              eventView = reader.readFragment<EventView>(RESPONSE_FIELDS[0]) { reader ->
                EventView(reader)
              }
            )

            public fun Mapper(): ResponseFieldMapper<Fragments> =
                ResponseFieldMapper { reader -> invoke(reader) }
          }
        }
      }
    }
