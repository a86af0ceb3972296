/*
 * Builds one MessageFragment.Reaction through its invoke; ReactionListReader relies on it for each
 * list element's fields.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReactionItemReader : Function1<ResponseReader, MessageFragment.Reaction> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.Reaction = MessageFragment.Reaction.invoke(reader)
}
