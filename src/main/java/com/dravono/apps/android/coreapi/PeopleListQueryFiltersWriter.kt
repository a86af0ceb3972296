/*
 * Writes a list of filter input objects as a GraphQL variables list, in list order, one object per
 * element, each serialized by its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput

class PeopleListQueryFiltersWriter(
  private val list: List<Core_EventPeopleListViewFilterInput>,
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    list.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
