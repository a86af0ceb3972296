package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MapsEventView
import preconditions.o

/**
 * Passes the reader straight to MapsEventView, adding no mapping of its own.
 */
object EventQueryMapsEventViewMapper: (o) -> MapsEventView {
  override fun invoke(reader: o): MapsEventView {
    return MapsEventView.invoke(reader)
  }
}
