package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Parses the fragment spreads of File1 rather than its own fields.
 */
public class File1FragmentsMapper : m_2<MessageFragment.File1.Fragments> {
    public override fun map(responseReader: o): MessageFragment.File1.Fragments = MessageFragment.File1.Fragments.invoke(responseReader)
}
