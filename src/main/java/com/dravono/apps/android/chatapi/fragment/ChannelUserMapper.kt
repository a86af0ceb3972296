package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; every field read happens inside MessageFragment.ChannelUser.invoke.
 */
public class ChannelUserMapper : m_2<MessageFragment.ChannelUser> {
    public override fun map(responseReader: o): MessageFragment.ChannelUser =
            MessageFragment.ChannelUser.invoke(responseReader)
}
