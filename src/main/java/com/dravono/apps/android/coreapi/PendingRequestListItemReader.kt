package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

internal object PendingRequestListItemReader : Function1<ResponseReader.ListItemReader, EventPersonQuery.PendingRequest> {
    /**
     * Each list element is parsed as a nested object, delegating field parsing to
     * PendingRequestReader.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(PendingRequestReader)
}
