package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Separate from ChannelUserMapper because ChannelUser1 is a distinct nested type.
 */
public class ChannelUser1Mapper : m_2<MessageFragment.ChannelUser1> {
    public override fun map(responseReader: o): MessageFragment.ChannelUser1 =
            MessageFragment.ChannelUser1.invoke(responseReader)
}
