package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

class EventQueryResponseFieldMapper: m_2 {
  /**
   * Returns Any? to fit m_2; the value is always an EventQuery.Data.
   */
  override fun map(responseReader: o): Any? {
    return EventQuery.Data.invoke(responseReader)
  }
}
