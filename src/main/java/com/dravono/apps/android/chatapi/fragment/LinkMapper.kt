package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; field parsing stays in MessageFragment.Link.invoke.
 */
public class LinkMapper : m_2<MessageFragment.Link> {
    public override fun map(responseReader: o): MessageFragment.Link = MessageFragment.Link.invoke(responseReader)
}
