/*
 * Maps an activity item from a GraphQL response into this data class and writes it back through
 * Apollo's reader and writer interfaces. The companion invoke reads the four scalar fields by
 * position from RESPONSE_FIELDS. It then hands the same reader to Fragments, which fills whichever
 * concrete activity fragment matches the response's __typename. marshaller mirrors this path for
 * output. Both directions index RESPONSE_FIELDS by position, so the array order, the indices used
 * and FRAGMENT_DEFINITION's selections must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class Activity(
    val __typename: String = "Core_ActivityInterface",
    val id: String,
    val date: String,
    val seen: Boolean,
    val fragments: Fragments
) {
    /**
     * The scalars are written first and the fragments after them, in the same order invoke reads
     * them. The fragment marshaller writes into the same writer, so fragment fields land in this
     * same response object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because the array is typed as plain ResponseField. It holds only
        // while entry 1 stays a forCustomType field; changing that entry to another kind would
        // throw ClassCastException here and in invoke.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, date)
        writer.writeBoolean(RESPONSE_FIELDS[3], seen)
        fragments.marshaller().marshal(writer)
    }

    companion object {
        /**
         * Entries 0 to 3 are addressed by index from both invoke and marshaller. Inserting or
         * reordering entries means updating every index in both places.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forCustomType("date", "sentAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
            ResponseField.forBoolean("seen", "seen", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * The date alias reads the server field sentAt with the ISO8601 format argument. This
         * matches RESPONSE_FIELDS[2], whose response name is date and whose field name is sentAt.
         */
        val FRAGMENT_DEFINITION: String = "fragment Activity on Core_ActivityInterface {\n" +
                "  __typename\n" +
                "  id\n" +
                "  date: sentAt(format: ISO8601)\n" +
                "  seen\n" +
                "  ...ConnectionActivity\n" +
                "  ...MeetingActivity\n" +
                "  ...ScannedConnectionActivity\n" +
                "  ...SessionActivity\n" +
                "  ...CustomActivity\n" +
                "  ...ExhibitorMeetingAssignedActivity\n" +
                "  ...ExhibitorMeetingUnassignedActivity\n" +
                "}"

        /**
         * All four scalars are declared non-null, so each !! throws NullPointerException if the
         * response omits the field or carries null for it.
         */
        operator fun invoke(reader: ResponseReader): Activity = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val date = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
            val seen = readBoolean(RESPONSE_FIELDS[3])!!
            // The same reader is passed on unchanged, so the fragment fields are read from this
            // response object, not from a child object.
            val fragments = Fragments.invoke(this)
            Activity(__typename, id, date, seen, fragments)
        }

        /**
         * Wraps invoke so Apollo can call it as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Activity> = ResponseFieldMapper.invoke { responseReader: ResponseReader ->
            Activity.invoke(responseReader)
        }
    }

    /**
     * Each property is filled only when the response's __typename matches the type condition at
     * the same index in RESPONSE_FIELDS. Otherwise it is null. For example, a __typename of
     * Core_PlanningActivity fills sessionActivity.
     */
    data class Fragments(
        val connectionActivity: ConnectionActivity?,
        val meetingActivity: MeetingActivity?,
        val scannedConnectionActivity: ScannedConnectionActivity?,
        val sessionActivity: SessionActivity?,
        val customActivity: CustomActivity?,
        val exhibitorMeetingAssignedActivity: ExhibitorMeetingAssignedActivity?,
        val exhibitorMeetingUnassignedActivity: ExhibitorMeetingUnassignedActivity?
    ) {
        /**
         * For fragments that are absent, writeFragment receives null through the safe call.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(connectionActivity?.marshaller())
            writer.writeFragment(meetingActivity?.marshaller())
            writer.writeFragment(scannedConnectionActivity?.marshaller())
            writer.writeFragment(sessionActivity?.marshaller())
            writer.writeFragment(customActivity?.marshaller())
            writer.writeFragment(exhibitorMeetingAssignedActivity?.marshaller())
            writer.writeFragment(exhibitorMeetingUnassignedActivity?.marshaller())
        }

        companion object {
            /**
             * Index i pairs with the i-th constructor property. Some class names differ from their
             * type names. SessionActivity pairs with Core_PlanningActivity, and
             * ScannedConnectionActivity pairs with Core_ConnectionScanActivity. Reorder the
             * entries only together with invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MeetingActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionScanActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_PlanningActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_CustomActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingAssignedActivity")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingUnassignedActivity"))))
            )

            /**
             * Each readFragment call passes a lambda that delegates to the fragment's companion
             * invoke. That invoke reads its own fields from the reader it is given.
             */
            operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                val connectionActivity = readFragment<ConnectionActivity>(RESPONSE_FIELDS[0]) { reader ->
                    reader.let(ConnectionActivity.Companion::invoke)
                }
                val meetingActivity = readFragment<MeetingActivity>(RESPONSE_FIELDS[1]) { reader ->
                    reader.let(MeetingActivity.Companion::invoke)
                }
                val scannedConnectionActivity = readFragment<ScannedConnectionActivity>(RESPONSE_FIELDS[2]) { reader ->
                    reader.let(ScannedConnectionActivity.Companion::invoke)
                }
                val sessionActivity = readFragment<SessionActivity>(RESPONSE_FIELDS[3]) { reader ->
                    reader.let(SessionActivity.Companion::invoke)
                }
                val customActivity = readFragment<CustomActivity>(RESPONSE_FIELDS[4]) { reader ->
                    reader.let(CustomActivity.Companion::invoke)
                }
                val exhibitorMeetingAssignedActivity = readFragment<ExhibitorMeetingAssignedActivity>(RESPONSE_FIELDS[5]) { reader ->
                    reader.let(ExhibitorMeetingAssignedActivity.Companion::invoke)
                }
                val exhibitorMeetingUnassignedActivity = readFragment<ExhibitorMeetingUnassignedActivity>(RESPONSE_FIELDS[6]) { reader ->
                    reader.let(ExhibitorMeetingUnassignedActivity.Companion::invoke)
                }
                Fragments(connectionActivity, meetingActivity, scannedConnectionActivity, sessionActivity, customActivity, exhibitorMeetingAssignedActivity, exhibitorMeetingUnassignedActivity)
            }

            /**
             * Exposes Fragments.invoke as a standalone mapper, mirroring Activity.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader: ResponseReader ->
                Fragments.invoke(responseReader)
            }
        }
    }
}
