package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for the fragment spreads of an exhibitor list entry, kept apart from the entry's own
 * fields.
 */
class PublicUserExhibitorListFragmentsMapper : ResponseFieldMapper<PublicUser.ExhibitorList.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.ExhibitorList.Fragments =
      PublicUser.ExhibitorList.Fragments.invoke(responseReader)
}
