package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds View fragments from the reader using the Fragments factory.
 */
class ViewFragmentsMapper : m_2<ProgramQuery.View.Fragments> {
  override fun map(responseReader: o): ProgramQuery.View.Fragments =
      ProgramQuery.View.Fragments.invoke(responseReader)
}
