/*
 * Writes each Category of a list to the list item writer through that Category's own marshaller; a
 * null list writes nothing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object ProgramBasicInfoCategoriesWriter:
    Function2<List<ProgramBasicInfo.Category>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<ProgramBasicInfo.Category>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
