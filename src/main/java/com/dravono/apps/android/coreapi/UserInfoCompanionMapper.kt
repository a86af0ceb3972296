package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class UserInfoCompanionMapper : ResponseFieldMapper<Any> {
    /**
     * Declared as Any, so callers must cast the result to UserInfo.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.UserInfo.invoke(responseReader)
}
