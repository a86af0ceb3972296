package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Delegates to Community.invoke; the nullable return comes from the m_2 contract, not from this
 * call.
 */
class CommunityMapper : m_2 {
  override fun map(responseReader: o): Community? = Community.invoke(responseReader)
}
