package com.dravono.apps.android.coreapi.fragment

import preconditions.m_2
import preconditions.o

/**
 * Reads only the fragments part of Community.Node2, kept separate from its plain fields.
 */
class CommunityNode2FragmentsMapper : m_2 {
  override fun map(responseReader: o): Community.Node2.Fragments? =
      Community.Node2.Fragments.invoke(responseReader)
}
