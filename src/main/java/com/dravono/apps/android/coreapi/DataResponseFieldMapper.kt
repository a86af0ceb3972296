package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class DataResponseFieldMapper : ResponseFieldMapper<Any> {
    /**
     * Entry point for the whole response; declared as Any, so callers cast to Data.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.Data.invoke(responseReader)
}
