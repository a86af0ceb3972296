package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * m_2 adapter for LandlinePhone, with no state of its own, so any instance behaves the same.
 */
class EventPersonQueryLandlinePhoneCompanionMapperInlinedInvoke1 : m_2<EventPersonQuery.LandlinePhone> {
    override fun map(responseReader: o): EventPersonQuery.LandlinePhone =
        EventPersonQuery.LandlinePhone.invoke(responseReader)
}
