/*
 * A stateless function object that reads a PageInfoBis fragment by passing the reader straight to
 * PageInfoBis.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

internal object PeopleListQueryPageInfo1FragmentsPageInfoBisReader : Function1<ResponseReader,
    PageInfoBis> {
  override fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis.invoke(reader)
}
