/*
 * Reads one FormFragment.FormField from a ResponseReader via FormField.invoke;
 * FormFragmentCompanionFormFieldsReader uses it for each element of a list.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FormField

internal object FormFragmentCompanionFormFieldReader : Function1<ResponseReader, FormField> {
  @Override
  public override fun invoke(reader: ResponseReader): FormField = FormField.invoke(reader)
}
