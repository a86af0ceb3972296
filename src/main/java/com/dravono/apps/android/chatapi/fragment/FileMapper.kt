package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; field parsing stays in MessageFragment.File.invoke.
 */
public class FileMapper : m_2<MessageFragment.File> {
    public override fun map(responseReader: o): MessageFragment.File = MessageFragment.File.invoke(responseReader)
}
