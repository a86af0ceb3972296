/*
 * ResponseFieldMapper for MessageFragment.File; it adds nothing beyond forwarding, so changes to
 * File parsing belong in File's invoke.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FileMapper : ResponseFieldMapper<MessageFragment.File> {
    public override fun map(responseReader: ResponseReader): MessageFragment.File = MessageFragment.File.invoke(responseReader)
}
