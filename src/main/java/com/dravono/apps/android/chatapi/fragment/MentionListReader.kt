/*
 * Reads a mention list element: readObject opens it as an object, and MentionItemReader then
 * parses its fields.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MentionListReader : Function1<ResponseReader.ListItemReader, MessageFragment.Mention> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.Mention =
          reader.readObject(MentionItemReader)
}
