package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class UserInfoFragmentsCompanionMapper : ResponseFieldMapper<Any> {
    /**
     * Declared as Any; callers must cast to UserInfo.Fragments before using the result.
     */
    override fun map(responseReader: ResponseReader) = EventPersonQuery.UserInfo.Fragments.invoke(responseReader)
}
