package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply1

/**
 * Stateless mapper that builds a Reply1 by delegating to Reply1.invoke.
 */
class Reply1Mapper : ResponseFieldMapper<Reply1> {
  @Override
  public override fun map(responseReader: ResponseReader): Reply1 = Reply1.invoke(responseReader)
}
