/*
 * Lets Apollo map a response object to a reaction by passing the reader straight to the reaction's
 * reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ReactionCompanionMapper : ResponseFieldMapper<MessageFragment.Reaction> {
  override fun map(responseReader: ResponseReader): MessageFragment.Reaction =
      MessageFragment.Reaction.invoke(responseReader)
}
