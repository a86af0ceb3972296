/*
 * Supplies pages of people, fetching each page from ContactRepository by userId and the base
 * class's cursor. While a page loads, StaticItem placeholders are appended; mergeItems drops them
 * when items arrive and onPageError drops them on failure.
 */
package com.dravono.apps.feature.people.connection

import app.contacts2.SimpleUser
import util.repeat
import app.datetime.toUserItem as toSimpleUser
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleItem as PersonItem
import app.people.StaticItem
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import logging.Logger
import io.reactivex.rxjava3.core.Observable

class ConnectionViewModel(private val userRepository: ContactRepository) :
    BasePagingViewModel<PersonItem, SimplePagingState<PersonItem>>() {
    /**
     * Must be set before the first page request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    override val initialState: SimplePagingState<PersonItem>
        get() = currentItems

    private val currentItems = SimplePagingState<PersonItem>(items = emptyList())

    override fun onItemsInserted(position: Int, count: Int) {
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<PersonItem>> {
        return userRepository.fetchUserInfo(userId, nextCursor).map { it.toPersonItem() }
    }

    override fun mergeItems(
        current: List<PersonItem>,
        `new`: List<PersonItem>,
    ): List<PersonItem> {
        // Keeps only SimpleUser entries, which drops the placeholders, then appends the new page
        // and keeps the first entry per id. For example, [A, B, placeholder] plus [B, C] gives [A,
        // B, C].
        return current
            .asSequence()
            .filter { it is SimpleUser }
            .plus(`new`)
            .distinctBy { it.id }
            .toList()
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        val items = state.items

        // A trailing placeholder means loading is already shown, so nothing is added. Otherwise a
        // reload appends 7 placeholders and a next-page load appends 1; for example, an empty list
        // being reloaded becomes seven placeholders.
        val currentItems = if (items.lastOrNull() is StaticItem) {
            items
        } else {
            val staticItemCount = if (isReloading()) 7 else 1
            items + StaticItem.repeat(staticItemCount)
        }

        val nextItems = SimplePagingState<PersonItem>(items = currentItems, isReloading())

        postState(nextItems)
    }

    override fun submitItems(items: List<PersonItem>) {
        postState(SimplePagingState<PersonItem>(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val nextItems = SimplePagingState(
            items = state.items.filter { it is StaticItem == false },
            false,
            errorMessage = exceptionHandler.getErrorMessage(throwable)
        )
        postState(nextItems)
    }

    private fun CursorPaginatedListResponse<BasicUserInfo>.toPersonItem(): CursorPaginatedListResponse<PersonItem> {
        return map { it.toSimpleUser() }
    }
}
