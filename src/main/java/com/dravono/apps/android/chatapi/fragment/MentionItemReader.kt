/*
 * Parses one MessageFragment.Mention with that type's invoke; MentionListReader calls it once for
 * each list element.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MentionItemReader : Function1<ResponseReader, MessageFragment.Mention> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.Mention = MessageFragment.Mention.invoke(reader)
}
