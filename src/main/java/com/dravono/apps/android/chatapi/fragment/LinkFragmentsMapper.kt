package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Parses the fragment spreads of Link rather than its own fields.
 */
public class LinkFragmentsMapper : m_2<MessageFragment.Link.Fragments> {
    public override fun map(responseReader: o): MessageFragment.Link.Fragments = MessageFragment.Link.Fragments.invoke(responseReader)
}
