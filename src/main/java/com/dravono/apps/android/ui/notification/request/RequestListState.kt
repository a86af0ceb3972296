package com.dravono.apps.android.ui.notification.request

import app.requests.Request

/**
 * What a requests list shows: the requests loaded so far, the counts the server gives for all and
 * for unseen requests, whether a next page is on its way and the last error.
 */
interface RequestListState<T : Request> {
    val allCount: Int
    val newCount: Int
    val isNextPageLoading: Boolean
    val requests: List<T>
    val errorMessage: String?

    /** The rows of the list: the requests. */
    val items: List<T> get() = requests

    /** The list ends in a loading row while a next page is on its way. */
    val hasMore: Boolean get() = isNextPageLoading

    /** The header counts the unseen requests. */
    val totalCount: Int get() = newCount

    /** The "see all" button counts all the requests. */
    val page: Int get() = allCount
}
