/*
 * Supplies MessageFragment.File1 to anything that takes a ResponseFieldMapper; field parsing lives
 * entirely in File1's invoke, not here.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class File1Mapper : ResponseFieldMapper<MessageFragment.File1> {
    public override fun map(responseReader: ResponseReader): MessageFragment.File1 = MessageFragment.File1.invoke(responseReader)
}
