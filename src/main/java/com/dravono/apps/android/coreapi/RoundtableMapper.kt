package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Maps a response reader to Roundtable through its companion factory.
 */
class RoundtableMapper : m_2<ProgramQuery.Roundtable> {
  override fun map(responseReader: o): ProgramQuery.Roundtable =
      ProgramQuery.Roundtable.invoke(responseReader)
}
