package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the BasicExhibitorInfo fragment from the current reader position.
 */
internal object BasicExhibitorInfoReader : Function1<ResponseReader, BasicExhibitorInfo> {
  override fun invoke(reader: ResponseReader): BasicExhibitorInfo = BasicExhibitorInfo(reader)
}
