package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Mapper wrapper; parsing rules live entirely in MessageFragment.Attachment.invoke.
 */
public class AttachmentMapper : m_2<MessageFragment.Attachment> {
    public override fun map(responseReader: o): MessageFragment.Attachment = MessageFragment.Attachment.invoke(responseReader)
}
