/*
 * Reads one element of a list of form fields: the list-item reader opens the element as an object,
 * and FormFragmentCompanionFormFieldReader parses it into a FormField.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FormField

internal object FormFragmentCompanionFormFieldsReader : Function1<ResponseReader.ListItemReader, FormField> {
  @Override
  public override fun invoke(reader: ResponseReader.ListItemReader): FormField =
      reader.readObject(FormFragmentCompanionFormFieldReader)
}
