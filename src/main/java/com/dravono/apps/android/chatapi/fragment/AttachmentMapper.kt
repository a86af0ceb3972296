/*
 * Implements Apollo's ResponseFieldMapper for attachments; the class holds no state, and map
 * forwards the reader to MessageFragment.Attachment's invoke.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AttachmentMapper : ResponseFieldMapper<MessageFragment.Attachment> {
    public override fun map(responseReader: ResponseReader): MessageFragment.Attachment = MessageFragment.Attachment.invoke(responseReader)
}
