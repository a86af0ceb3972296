package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class TagCompanionMapper : ResponseFieldMapper<Any> {
    /**
     * Declared as Any, so callers must cast the result to Tag.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.Tag.invoke(responseReader)
}
