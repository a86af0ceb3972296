package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class TypeCompanionMapper : ResponseFieldMapper<Any> {
    /**
     * Declared as Any, so callers must cast the result to Type.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.Type.invoke(responseReader)
}
