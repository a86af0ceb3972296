/*
 * Reads one list element as a nested object, handing its fields to PendingRequestReader so each
 * element becomes a PendingRequest.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PendingRequestListItemReader : Function1<ResponseReader.ListItemReader, EventPersonQuery.PendingRequest> {
    override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(PendingRequestReader)
}
