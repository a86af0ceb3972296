package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a whole FormFragment by delegating to FormFragment.invoke on the given reader.
 */
class FormFragmentCompanionMapper : ResponseFieldMapper<FormFragment> {
  @Override
  public override fun map(responseReader: ResponseReader): FormFragment =
      FormFragment.invoke(responseReader)
}
