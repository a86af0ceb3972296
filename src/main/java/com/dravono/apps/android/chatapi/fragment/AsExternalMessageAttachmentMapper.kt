package com.dravono.apps.android.chatapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Adapts the generated reader to the m_2 mapper interface, delegating all field parsing to the
 * nested type.
 */
public class AsExternalMessageAttachmentMapper : m_2<MessageFragment.AsExternalMessageAttachment>
        {
    public override fun map(responseReader: o): MessageFragment.AsExternalMessageAttachment =
            MessageFragment.AsExternalMessageAttachment.invoke(responseReader)
}
