/*
 * Maps a response reader to the Fragments holder of PageInfo1 by handing the reader to
 * PageInfo1.Fragments.invoke, keeping no state of its own.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.PageInfo1

class PeopleListQueryPageInfo1FragmentsMapper : ResponseFieldMapper<PageInfo1.Fragments> {
  override fun map(responseReader: ResponseReader):
      PageInfo1.Fragments = PageInfo1.Fragments.invoke(responseReader)
}
