package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Entry point for parsing a whole message; nested objects use their own readers.
 */
public class MessageFragmentMapper : m_2<MessageFragment> {
    public override fun map(responseReader: o): MessageFragment =
            MessageFragment.invoke(responseReader)
}
