/*
 * Maps a response reader to the Fragments holder of PageInfo2 by handing the reader to
 * PageInfo2.Fragments.invoke, keeping no state.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.PageInfo2

class PeopleListQueryPageInfo2FragmentsMapper : ResponseFieldMapper<PageInfo2.Fragments> {
  override fun map(responseReader: ResponseReader):
      PageInfo2.Fragments = PageInfo2.Fragments.invoke(responseReader)
}
