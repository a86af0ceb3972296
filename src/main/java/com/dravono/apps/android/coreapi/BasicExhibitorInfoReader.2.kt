package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader for the BasicExhibitorInfo fragment, delegating parsing to BasicExhibitorInfo.invoke.
 */
internal object BasicExhibitorInfoReader : Function1<ResponseReader, BasicExhibitorInfo> {
  override fun invoke(reader: ResponseReader): BasicExhibitorInfo =
      BasicExhibitorInfo.invoke(reader)
}
