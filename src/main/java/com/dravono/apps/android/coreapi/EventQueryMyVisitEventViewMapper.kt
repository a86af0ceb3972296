package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MyVisitEventView
import preconditions.o

/**
 * Passes the reader straight to MyVisitEventView, adding no mapping of its own here.
 */
object EventQueryMyVisitEventViewMapper: (o) -> MyVisitEventView {
  override fun invoke(reader: o): MyVisitEventView {
    return MyVisitEventView.invoke(reader)
  }
}
