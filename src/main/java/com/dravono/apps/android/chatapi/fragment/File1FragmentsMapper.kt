/*
 * Builds MessageFragment.File1.Fragments through Apollo's ResponseFieldMapper interface; map
 * forwards the reader unchanged to that type's invoke and returns its result.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class File1FragmentsMapper : ResponseFieldMapper<MessageFragment.File1.Fragments> {
    public override fun map(responseReader: ResponseReader): MessageFragment.File1.Fragments = MessageFragment.File1.Fragments.invoke(responseReader)
}
