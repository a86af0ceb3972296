/*
 * Produces MessageFragment.Link.Fragments for Apollo's ResponseFieldMapper contract by forwarding
 * the reader to that type's invoke; this class keeps no state.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LinkFragmentsMapper : ResponseFieldMapper<MessageFragment.Link.Fragments> {
    public override fun map(responseReader: ResponseReader): MessageFragment.Link.Fragments = MessageFragment.Link.Fragments.invoke(responseReader)
}
