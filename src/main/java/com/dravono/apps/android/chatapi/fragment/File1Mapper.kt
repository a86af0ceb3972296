package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Separate from FileMapper because File1 is a distinct nested type.
 */
public class File1Mapper : m_2<MessageFragment.File1> {
    public override fun map(responseReader: o): MessageFragment.File1 = MessageFragment.File1.invoke(responseReader)
}
