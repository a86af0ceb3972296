package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Root mapper: builds the whole query Data from the response reader.
 */
class DataMapper : m_2<ProgramQuery.Data> {
  override fun map(responseReader: o): ProgramQuery.Data =
      ProgramQuery.Data.invoke(responseReader)
}
