/*
 * Holds a redirect event view fragment, read from and written back to a GraphQL response with
 * Apollo's reader and writer. The companion invoke reads the typename, redirect URL and open-as
 * enum by position in RESPONSE_FIELDS, then lets Fragments read the embedded EventView from the
 * same reader. marshaller writes those fields back in the same order and then hands the writer to
 * the fragment's marshaller. Mapper wraps invoke where a ResponseFieldMapper is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class RedirectEventView(
    val __typename: String = "Core_EventRedirectUrlView",
    val redirectUrl: String,
    val redirectUrlOpenAs: Core_RedirectUrlOpenAsEnum,
    val fragments: Fragments
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], redirectUrl)
            // The enum is written as its raw string, which is the form invoke reads back through
            // safeValueOf.
            writer.writeString(RESPONSE_FIELDS[2], redirectUrlOpenAs.rawValue)
            // Fragment fields go through the same writer after this object's own fields.
            fragments.marshaller().marshal(writer)
        }
    }

    /**
     * Wraps the optional EventView fragment that shares this response object.
     */
    data class Fragments(
        val eventView: EventView?
    ) {
        /**
         * A null eventView passes a null marshaller to writeFragment.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeFragment(eventView?.marshaller())
            }
        }

        companion object {
            // EventView is only read for the listed view types
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectUrlView", "Core_EventChatroomView", "Core_EventPellatroView", "Core_EventMapsView", "Core_EventBadgeView", "Core_EventPeopleListView", "Core_EventExhibitorListView", "Core_EventPlanningListView", "Core_EventProductListView", "Core_EventMyVisitView", "Core_EventProductListViewV2"))
                    )
                )
            )
            @Suppress("unused")
            fun Mapper(): ResponseFieldMapper<Fragments> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * readFragment is given the type-conditioned field, so eventView can come back null
             * when the typename matches none of the listed view types.
             */
            operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                eventView = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> EventView.invoke(reader) }
            )
        }
    }

    companion object {
        /**
         * Indices 0 to 2 must stay in step with invoke and marshaller, which address these fields
         * by position.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "redirectUrl",
                "redirectUrl",
                null,
                false,
                null
            ),
            ResponseField.forEnum(
                "redirectUrlOpenAs",
                "redirectUrlOpenAs",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            )
        )
        /**
         * The GraphQL text of this fragment, which spreads EventView after the three scalar
         * fields.
         */
        val FRAGMENT_DEFINITION: String = "fragment RedirectEventView on Core_EventRedirectUrlView {\n" +
            "  __typename\n" +
            "  redirectUrl\n" +
            "  redirectUrlOpenAs\n" +
            "  ...EventView\n" +
            "}"

        @Suppress("unused")
        fun Mapper(): ResponseFieldMapper<RedirectEventView> {
            return ResponseFieldMapper { invoke(it) }
        }

        /**
         * Each scalar read is asserted non-null with !!, so a response that lacks any of the three
         * fields throws a NullPointerException here.
         */
        operator fun invoke(reader: ResponseReader): RedirectEventView = RedirectEventView(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            redirectUrl = reader.readString(RESPONSE_FIELDS[1])!!,
            redirectUrlOpenAs = Core_RedirectUrlOpenAsEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
            fragments = Fragments.invoke(reader)
        )
    }
}
