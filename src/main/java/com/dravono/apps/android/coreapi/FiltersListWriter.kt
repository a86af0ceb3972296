/*
 * Writes product filter inputs as a list argument, one object per filter in list order, each
 * through its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class FiltersListWriter(private val `value`: List<Core_ProductsFilterInput>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    value.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
