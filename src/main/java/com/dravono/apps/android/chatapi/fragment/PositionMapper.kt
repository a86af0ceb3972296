package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; field parsing stays in MessageFragment.Position.invoke.
 */
public class PositionMapper : m_2<MessageFragment.Position> {
    public override fun map(responseReader: o): MessageFragment.Position = MessageFragment.Position.invoke(responseReader)
}
