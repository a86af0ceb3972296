/*
 * Reads one attachment list element: readObject treats it as an object and passes its reader to
 * AttachmentItemReader.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttachmentListReader : Function1<ResponseReader.ListItemReader, MessageFragment.Attachment> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.Attachment =
          reader.readObject(AttachmentItemReader)
}
