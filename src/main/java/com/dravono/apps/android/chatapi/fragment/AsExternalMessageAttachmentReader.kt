/*
 * Exposes MessageFragment.AsExternalMessageAttachment's reading as a plain function value, so
 * callers can pass it wherever a ResponseReader-to-model Function1 is expected.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsExternalMessageAttachmentReader : Function1<ResponseReader,
        MessageFragment.AsExternalMessageAttachment> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.AsExternalMessageAttachment =
          MessageFragment.AsExternalMessageAttachment.invoke(reader)
}
