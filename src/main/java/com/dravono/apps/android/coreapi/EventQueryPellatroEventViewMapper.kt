package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PellatroEventView
import preconditions.o

/**
 * Passes the reader straight to PellatroEventView, adding no mapping of its own here.
 */
object EventQueryPellatroEventViewMapper: (o) -> PellatroEventView {
  override fun invoke(reader: o): PellatroEventView {
    return PellatroEventView.invoke(reader)
  }
}
