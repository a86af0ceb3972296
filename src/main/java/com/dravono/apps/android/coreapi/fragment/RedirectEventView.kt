package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class RedirectEventView(
    val __typename: String = "Core_EventRedirectUrlView",
    val redirectUrl: String,
    val redirectUrlOpenAs: Core_RedirectUrlOpenAsEnum,
    val fragments: Fragments
) {
    /**
     * Field order must match RESPONSE_FIELDS indices; the fragment fields are written last, after
     * the scalar fields.
     */
    fun marshaller(): n_2 {
        return n_2 { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.e(RESPONSE_FIELDS[1], redirectUrl)
            // The enum is written by its raw value, the same string that safeValueOf reads back.
            writer.e(RESPONSE_FIELDS[2], redirectUrlOpenAs.rawValue)
            fragments.marshaller().marshal(writer)
        }
    }

    data class Fragments(
        val eventView: EventView?
    ) {
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.a(eventView?.marshaller())
            }
        }

        companion object {
            // EventView is only read for the listed view types
            private val RESPONSE_FIELDS = arrayOf(
                q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        q_2.c_2.b(arrayOf("Core_EventRedirectUrlView", "Core_EventChatroomView", "Core_EventPellatroView", "Core_EventMapsView", "Core_EventBadgeView", "Core_EventPeopleListView", "Core_EventExhibitorListView", "Core_EventPlanningListView", "Core_EventProductListView", "Core_EventMyVisitView", "Core_EventProductListViewV2"))
                    )
                )
            )
            @Suppress("unused")
            fun Mapper(): m_2<Fragments> {
                return m_2 { invoke(it) }
            }

            /**
             * The EventView fragment is read only when __typename is one of the listed view types;
             * otherwise eventView is null.
             */
            operator fun invoke(reader: o): Fragments = Fragments(
                eventView = reader.b(RESPONSE_FIELDS[0]) { reader -> EventView.invoke(reader) }
            )
        }
    }

    companion object {
        /**
         * The fourth entry repeats __typename and is not read by invoke, which uses only indices 0
         * to 2.
         */
        private val RESPONSE_FIELDS = arrayOf(
            q_2.i(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            q_2.i(
                "redirectUrl",
                "redirectUrl",
                null,
                false,
                null
            ),
            q_2.d(
                "redirectUrlOpenAs",
                "redirectUrlOpenAs",
                null,
                false,
                null
            ),
            q_2.i(
                "__typename",
                "__typename",
                null,
                false,
                null
            )
        )
        /**
         * This text must stay in step with RESPONSE_FIELDS and the spread EventView fragment.
         */
        val FRAGMENT_DEFINITION: String = "fragment RedirectEventView on Core_EventRedirectUrlView {\n" +
            "  __typename\n" +
            "  redirectUrl\n" +
            "  redirectUrlOpenAs\n" +
            "  ...EventView\n" +
            "}"

        @Suppress("unused")
        fun Mapper(): m_2<RedirectEventView> {
            return m_2 { invoke(it) }
        }

        /**
         * The !! checks fail when a required field is missing; Fragments reads from the same
         * reader.
         */
        operator fun invoke(reader: o): RedirectEventView = RedirectEventView(
            __typename = reader.c(RESPONSE_FIELDS[0])!!,
            redirectUrl = reader.c(RESPONSE_FIELDS[1])!!,
            redirectUrlOpenAs = Core_RedirectUrlOpenAsEnum.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!),
            fragments = Fragments.invoke(reader)
        )
    }
}
