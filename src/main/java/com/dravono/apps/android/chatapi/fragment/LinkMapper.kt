/*
 * Exposes MessageFragment.Link as an Apollo ResponseFieldMapper; map forwards the reader to Link's
 * invoke and returns the result.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LinkMapper : ResponseFieldMapper<MessageFragment.Link> {
    public override fun map(responseReader: ResponseReader): MessageFragment.Link = MessageFragment.Link.invoke(responseReader)
}
