/*
 * Apollo ResponseFieldMapper for FormFragment.Reply; map delegates to Reply.invoke, as
 * FormFragmentCompanionReplyReader does for lambda-based readers.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply

class ReplyMapper : ResponseFieldMapper<Reply> {
  @Override
  public override fun map(responseReader: ResponseReader): Reply = Reply.invoke(responseReader)
}
