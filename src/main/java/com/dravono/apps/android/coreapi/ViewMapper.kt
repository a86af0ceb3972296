package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Maps a response reader to View through its companion factory.
 */
class ViewMapper : m_2<ProgramQuery.View> {
  override fun map(responseReader: o): ProgramQuery.View =
      ProgramQuery.View.invoke(responseReader)
}
