package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds the top-level MyConnectionsQuery.Data from the response reader on every call.
 */
class MyConnectionsQueryResponseFieldMapper : m_2 {
  override fun map(responseReader: o): Any? = MyConnectionsQuery.Data(responseReader)
}
