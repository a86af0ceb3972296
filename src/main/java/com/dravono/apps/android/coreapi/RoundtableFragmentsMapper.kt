package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds Roundtable fragments from the reader using the Fragments factory.
 */
class RoundtableFragmentsMapper : m_2<ProgramQuery.Roundtable.Fragments> {
  override fun map(responseReader: o): ProgramQuery.Roundtable.Fragments =
      ProgramQuery.Roundtable.Fragments.invoke(responseReader)
}
