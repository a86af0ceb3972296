/*
 * Apollo ResponseFieldMapper for FormFragment.Reply1, a type separate from Reply; map simply
 * delegates to Reply1.invoke on the given reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply1

class Reply1Mapper : ResponseFieldMapper<Reply1> {
  @Override
  public override fun map(responseReader: ResponseReader): Reply1 = Reply1.invoke(responseReader)
}
