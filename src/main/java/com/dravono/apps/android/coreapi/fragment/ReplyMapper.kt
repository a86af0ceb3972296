package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply

/**
 * Builds a Reply by delegating to Reply.invoke, which is also used by
 * FormFragmentCompanionReplyReader.
 */
class ReplyMapper : ResponseFieldMapper<Reply> {
  @Override
  public override fun map(responseReader: ResponseReader): Reply = Reply.invoke(responseReader)
}
