package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.fragment.OnDemandComponent
import com.dravono.apps.android.coreapi.fragment.PreRecordedComponent
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Query whose data type is ProgramQuery.Data and whose variables type is the plain
 * Operation.Variables, so this query declares no variables of its own.
 */
class ProgramQuery : Query<ProgramQuery.Data, ProgramQuery.Data, Operation.Variables>  {
    /**
     * One program entry. Nullable properties line up with the entries in RESPONSE_FIELDS whose
     * fourth argument is true. Non-null ones line up with the entries where it is false.
     */
    data class Program(
        val __typename: String,
        val id: String,
        val title: String,
        val bannerUrl: String?,
        val isBookmarked: Boolean,
        val hideAttendees: Boolean,
        val maxSeats: Int?,
        val totalAttendees: Int,
        val beginsAt: String,
        val endsAt: String,
        val placeName: String?,
        val type: String?,
        val categories: List<Category>,
        val evaluation: Evaluation?,
        val event: Event?,
        val contents: Contents,
        val htmlDescription: String?,
        val documents: List<Document>,
        val exhibitorList: List<ExhibitorList>,
        val fields: List<Field>,
        val similarPlannings: List<SimilarPlanning>,
        val linkedPlannings: List<LinkedPlanning>,
        val canBookmark: Boolean,
        val format: Core_PlanningFormatEnum,
        val roundtable: Roundtable?,
        val liveStream: LiveStream?,
        val onDemand: OnDemand?,
        val preRecorded: PreRecorded?
    ) {
        companion object {
            /**
             * The 28 entries follow the constructor's property order. The first string matches the
             * property name and the second can differ: id pairs with "_id" and placeName with
             * "place". beginsAt and endsAt pass "ISO8601" under the "format" key, and
             * similarPlannings passes "5" under the "size" key.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
                ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
                ResponseField.forBoolean("hideAttendees", "hideAttendees", null, false, null),
                ResponseField.forInt("maxSeats", "maxSeats", null, true, null),
                ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null),
                ResponseField.forCustomType("beginsAt", "beginsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
                ResponseField.forCustomType("endsAt", "endsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
                ResponseField.forString("placeName", "place", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forList("categories", "categories", null, false, null),
                ResponseField.forObject("evaluation", "evaluation", null, true, null),
                ResponseField.forObject("event", "event", null, true, null),
                ResponseField.forObject("contents", "contents", null, false, null),
                ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
                ResponseField.forList("documents", "documents", null, false, null),
                ResponseField.forList("exhibitorList", "exhibitorList", null, false, null),
                ResponseField.forList("fields", "fields", null, false, null),
                ResponseField.forList("similarPlannings", "similarPlannings", mapOf("size" to "5"), false, null),
                ResponseField.forList("linkedPlannings", "linkedPlannings", null, false, null),
                ResponseField.forBoolean("canBookmark", "canBookmark", null, false, null),
                ResponseField.forEnum("format", "format", null, false, null),
                ResponseField.forObject("roundtable", "roundtable", null, true, null),
                ResponseField.forObject("liveStream", "liveStream", null, true, null),
                ResponseField.forObject("onDemand", "onDemand", null, true, null),
                ResponseField.forObject("preRecorded", "preRecorded", null, true, null)
            )
        }
    }

    /**
     * Wrapper for an on-demand component. The default __typename only applies when the constructor
     * is called directly. invoke always passes the value it read.
     */
    data class OnDemand(
        val __typename: String = "Core_OnDemandComponent",
        val fragments: Fragments
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )


            /**
             * Adapts invoke so it can be handed around as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<OnDemand> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * __typename is read first, then the fragment data from the same reader. marshaller
             * writes in that same order.
             */
            operator fun invoke(reader: ResponseReader): OnDemand {
                // The !! throws NullPointerException when this read yields null, so the field must
                // be present.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return OnDemand(__typename, fragments)
            }
        }

        /**
         * Writes __typename from index 0, the same entry invoke reads, then hands the same writer
         * to the fragment marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.e(RESPONSE_FIELDS[0], this@OnDemand.__typename)
                    this@OnDemand.fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the OnDemandComponent fragment that was read alongside the parent's __typename.
         */
        data class Fragments(
            val onDemandComponent: OnDemandComponent
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! makes a null result from the nested OnDemandComponent mapping fail with
                 * NullPointerException instead of producing a Fragments with a missing component.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val onDemandComponent =
                        reader.b(RESPONSE_FIELDS[0]) { reader2 -> OnDemandComponent.Mapper().map(reader2) }!!
                    return Fragments(onDemandComponent)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.a(this@Fragments.onDemandComponent.marshaller())
                    }
                }
            }
        }
    }

    /**
     * Wrapper for a pre-recorded component, built the same way as OnDemand. The default __typename
     * only applies to direct construction.
     */
    data class PreRecorded(
        val __typename: String = "Core_PreRecordedComponent",
        val fragments: Fragments
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<PreRecorded> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Same order as OnDemand: __typename first, then the fragments from the same reader. A
             * null __typename throws through the !!.
             */
            operator fun invoke(reader: ResponseReader): PreRecorded {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return PreRecorded(__typename, fragments)
            }
        }

        /**
         * Writes __typename from index 0 before the fragment, matching the read order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.e(PreRecorded.RESPONSE_FIELDS[0], this@PreRecorded.__typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the PreRecordedComponent fragment read alongside the parent's __typename.
         */
        data class Fragments(
            val preRecordedComponent: PreRecordedComponent
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                /**
                 * The !! throws NullPointerException if the nested PreRecordedComponent mapping
                 * yields null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val preRecordedComponent =
                        reader.b(Fragments.RESPONSE_FIELDS[0]) { reader2 -> PreRecordedComponent.Mapper().map(reader2) }!!
                    return Fragments(preRecordedComponent)
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.a(this@Fragments.preRecordedComponent.marshaller())
                    }
                }
            }
        }
    }
}
