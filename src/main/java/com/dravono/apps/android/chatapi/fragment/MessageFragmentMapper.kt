/*
 * Maps a ResponseReader to the outer MessageFragment via Apollo's ResponseFieldMapper; all field
 * parsing happens in MessageFragment's invoke.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MessageFragmentMapper : ResponseFieldMapper<MessageFragment> {
    public override fun map(responseReader: ResponseReader): MessageFragment =
            MessageFragment.invoke(responseReader)
}
