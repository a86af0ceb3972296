package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for the fragment spreads of a connection node, kept apart from the node's own fields.
 */
class PublicUserNodeFragmentsMapper : ResponseFieldMapper<PublicUser.Node.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.Node.Fragments =
      PublicUser.Node.Fragments.invoke(responseReader)
}
