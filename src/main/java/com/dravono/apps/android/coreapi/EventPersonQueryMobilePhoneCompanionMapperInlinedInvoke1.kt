package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Adapts MobilePhone parsing to the m_2 mapper type, with no state of its own.
 */
class EventPersonQueryMobilePhoneCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.MobilePhone> {
    override fun map(responseReader: o): EventPersonQuery.MobilePhone =
        EventPersonQuery.MobilePhone.invoke(responseReader)
}
