/*
 * Builds MessageFragment.Attachment from a ResponseReader via that type's invoke;
 * AttachmentListReader applies it to each list element.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttachmentItemReader : Function1<ResponseReader, MessageFragment.Attachment> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.Attachment =
          MessageFragment.Attachment.invoke(reader)
}
