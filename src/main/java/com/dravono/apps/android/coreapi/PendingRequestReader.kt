/*
 * Builds a PendingRequest from a response reader through the PendingRequest companion factory, and
 * backs the list item reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PendingRequestReader : Function1<ResponseReader, EventPersonQuery.PendingRequest> {
    override operator fun invoke(reader: ResponseReader) = EventPersonQuery.PendingRequest.invoke(reader)
}
