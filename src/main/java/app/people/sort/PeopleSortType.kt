/*
 * Lists the sort orders a people list can use. It converts the server's list-view sort values into
 * these orders, and converts these orders into the generated sort input object. A round trip
 * through both functions turns DEFAULT and TYPE into no sort input.
 */
package app.people.sort

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortFieldEnum
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import logging.Logger

enum class PeopleSortType {
    LAST_NAME,
    CREATED_AT,
    DEFAULT,
    TYPE;

    companion object {
        fun fromCoreType(type: Core_EventPeopleListViewSort): PeopleSortType {
            return when (type) {
                Core_EventPeopleListViewSort.DEFAULT -> DEFAULT
                Core_EventPeopleListViewSort.TYPE -> TYPE
                Core_EventPeopleListViewSort.NAME -> LAST_NAME
                Core_EventPeopleListViewSort.CREATED_AT -> CREATED_AT
                else -> {
                    Logger.log("Not supported sorting type: $type")
                    DEFAULT
                }
            }
        }

        /**
         * Returns null for DEFAULT and TYPE, so those carry no sort input. Name sorts ascending (A
         * before Z), and creation date sorts descending (newest first).
         */
        fun toSortInput(sort: PeopleSortType): Core_EventPeopleSortInput? {
            return when(sort) {
                LAST_NAME -> {
                    Core_EventPeopleSortInput(
                        Core_EventPeopleSortFieldEnum.LAST_NAME,
                        Input.optional(Core_SortOrderEnum.ASC)
                    )
                }
                CREATED_AT -> {
                    Core_EventPeopleSortInput(
                        Core_EventPeopleSortFieldEnum.CREATED_AT,
                        Input.optional(Core_SortOrderEnum.DESC)
                    )
                }
                else -> null
            }
        }
    }
}
