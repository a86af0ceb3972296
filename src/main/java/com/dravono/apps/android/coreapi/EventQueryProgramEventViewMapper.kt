/*
 * Singleton function value that reads a ProgramEventView by delegating the whole ResponseReader to
 * ProgramEventView.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryProgramEventViewMapper: (ResponseReader) -> ProgramEventView {
  override fun invoke(reader: ResponseReader): ProgramEventView {
    return ProgramEventView.invoke(reader)
  }
}
