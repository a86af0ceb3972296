/*
 * Writes each ExhibitorList entry to the list item writer through its marshaller; a null entry is
 * passed on as a null object, and a null list writes nothing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object ProgramBasicInfoExhibitorListWriter:
    Function2<List<ProgramBasicInfo.ExhibitorList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<ProgramBasicInfo.ExhibitorList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
