/*
 * Apollo ResponseFieldMapper for the whole FormFragment; map forwards the reader to
 * FormFragment.invoke and returns the object it builds.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FormFragmentCompanionMapper : ResponseFieldMapper<FormFragment> {
  @Override
  public override fun map(responseReader: ResponseReader): FormFragment =
      FormFragment.invoke(responseReader)
}
