package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated reader to the ResponseFieldMapper mapper interface, delegating all field parsing to the
 * nested type.
 */
public class AsExternalMessageAttachmentMapper : ResponseFieldMapper<MessageFragment.AsExternalMessageAttachment>
        {
    public override fun map(responseReader: ResponseReader): MessageFragment.AsExternalMessageAttachment =
            MessageFragment.AsExternalMessageAttachment.invoke(responseReader)
}
