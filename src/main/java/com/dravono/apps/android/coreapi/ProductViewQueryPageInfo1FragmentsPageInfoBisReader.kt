/*
 * Exposes PageInfoBis parsing as a singleton function object, usable wherever a
 * ResponseReader-to-value lambda is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

internal object ProductViewQueryPageInfo1FragmentsPageInfoBisReader : Function1<ResponseReader, PageInfoBis> {
  override fun invoke(reader: ResponseReader): PageInfoBis {
    return PageInfoBis.invoke(reader)
  }
}
