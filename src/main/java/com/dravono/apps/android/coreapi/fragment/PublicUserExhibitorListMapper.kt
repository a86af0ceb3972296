package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the ExhibitorList companion factory to the ResponseFieldMapper interface.
 */
class PublicUserExhibitorListMapper : ResponseFieldMapper<PublicUser.ExhibitorList> {
  override fun map(responseReader: ResponseReader): PublicUser.ExhibitorList =
      PublicUser.ExhibitorList.invoke(responseReader)
}
