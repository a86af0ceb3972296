package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FormField

/**
 * Stateless mapper that builds a FormField by delegating to FormField.invoke.
 */
class FormFieldMapper : ResponseFieldMapper<FormField> {
  @Override
  public override fun map(responseReader: ResponseReader): FormField =
      FormField.invoke(responseReader)
}
