/*
 * Serves MessageFragment.Mention through Apollo's ResponseFieldMapper interface; it holds no
 * state, so one instance can map any number of readers.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MentionMapper : ResponseFieldMapper<MessageFragment.Mention> {
    public override fun map(responseReader: ResponseReader): MessageFragment.Mention = MessageFragment.Mention.invoke(responseReader)
}
