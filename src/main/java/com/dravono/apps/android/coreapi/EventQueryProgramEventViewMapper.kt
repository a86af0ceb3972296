package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramEventView
import preconditions.o

/**
 * Passes the reader straight to ProgramEventView, adding no mapping of its own here.
 */
object EventQueryProgramEventViewMapper: (o) -> ProgramEventView {
  override fun invoke(reader: o): ProgramEventView {
    return ProgramEventView.invoke(reader)
  }
}
