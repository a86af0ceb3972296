/*
 * Reads a reaction list element: readObject presents it as an object, and ReactionItemReader then
 * builds the Reaction.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReactionListReader : Function1<ResponseReader.ListItemReader, MessageFragment.Reaction> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.Reaction =
          reader.readObject(ReactionItemReader)
}
