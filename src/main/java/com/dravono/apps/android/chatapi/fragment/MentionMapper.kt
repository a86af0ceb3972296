package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; field parsing stays in MessageFragment.Mention.invoke.
 */
public class MentionMapper : m_2<MessageFragment.Mention> {
    public override fun map(responseReader: o): MessageFragment.Mention = MessageFragment.Mention.invoke(responseReader)
}
