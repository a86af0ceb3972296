package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PellatroEventView
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Passes the reader straight to PellatroEventView, adding no mapping of its own here.
 */
object EventQueryPellatroEventViewMapper: (ResponseReader) -> PellatroEventView {
  override fun invoke(reader: ResponseReader): PellatroEventView {
    return PellatroEventView.invoke(reader)
  }
}
