/*
 * Adapts Play services Tasks to RxJava Singles and converts two backend page-info shapes into
 * CursorPaginatedListResponse, with extension forms that delegate to the plain functions.
 */
package com.dravono.apps.core.data

import com.google.android.gms.tasks.Task
import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.pagination.CursorPaginatedListResponse

/**
 * Convert an Android task object to an RxJava Single
 */
fun <T : Any> Task<T>.toSingle(): Single<T> {
    return Single.create { bridgeTaskListeners(this, it) }
}

private fun <T : Any> bridgeTaskListeners(task: Task<T>, emitter: SingleEmitter<T>) {
    // Each listener forwards to the emitter, so the Single succeeds with the task result or fails
    // with the task's exception.
    task.addOnSuccessListener { onTaskSuccess(emitter, it) }
    task.addOnFailureListener { onTaskFailure(emitter, it) }
}

private fun <T : Any> onTaskSuccess(emitter: SingleEmitter<T>, result: T) {
    emitter.onSuccess(result)
}

private fun <T : Any> onTaskFailure(emitter: SingleEmitter<T>, e: Exception?) {
    emitter.onError(e!!)
}

/**
 * Convert a backend PageInfo information to an app specific one
 */
fun <T> toPagedResult(pageInfo: PageInfo?, data: List<T>): CursorPaginatedListResponse<T> {
    // A null pageInfo gives no next or previous page, no cursor and a total of 0; only the forward
    // cursor is carried over.
    return CursorPaginatedListResponse(
        pageInfo?.hasNextPage ?: false,
        pageInfo?.hasPreviousPage ?: false,
        null,
        pageInfo?.nextCursor,
        pageInfo?.totalEdges ?: 0,
        null,
        data
    )
}

fun <T> toPagedResultBis(
    pageInfo: PageInfoBis?,
    nodes: List<T>,
    totalCount: Int = -1
): CursorPaginatedListResponse<T> {
    // A negative totalCount, including the default -1, falls back to the node count: 20 nodes with
    // no count give 20, while a count of 0 stays 0.
    return CursorPaginatedListResponse(
        pageInfo?.hasNextPage ?: false,
        pageInfo?.hasPreviousPage ?: false,
        pageInfo?.startCursor,
        pageInfo?.endCursor,
        when (totalCount < 0) {
            true -> nodes.size
            false -> totalCount
        },
        null,
        nodes
    )
}

/**
 * JvmName keeps this extension from sharing a JVM signature with the top-level toPagedResult it
 * calls.
 */
@JvmName("pageInfoToPagedResult")
fun <T> PageInfo?.toPagedResult(data: List<T>): CursorPaginatedListResponse<T> =
    toPagedResult(this, data)

@JvmName("pageInfoBisToPagedResult")
fun <T> PageInfoBis?.toPagedResultBis(data: List<T>, totalCount: Int = -1): CursorPaginatedListResponse<T> =
    toPagedResultBis(this, data, totalCount)
