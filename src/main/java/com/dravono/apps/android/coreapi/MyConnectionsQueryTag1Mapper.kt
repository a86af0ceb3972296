package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Builds one MyConnectionsQuery.Tag1 from the given reader on every call; no caching.
 */
class MyConnectionsQueryTag1Mapper : m_2 {
  override fun map(responseReader: o): Any? = MyConnectionsQuery.Tag1(responseReader)
}
