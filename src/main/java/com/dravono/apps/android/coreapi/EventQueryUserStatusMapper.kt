package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of the user status object to EventQuery.UserStatus.
 */
class EventQueryUserStatusMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.UserStatus.invoke(responseReader)
}
