/*
 * Apollo ResponseFieldMapper for FormFragment.FormField; map delegates to FormField.invoke, as
 * FormFragmentCompanionFormFieldReader does for function-based callers.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FormField

class FormFieldMapper : ResponseFieldMapper<FormField> {
  @Override
  public override fun map(responseReader: ResponseReader): FormField =
      FormField.invoke(responseReader)
}
