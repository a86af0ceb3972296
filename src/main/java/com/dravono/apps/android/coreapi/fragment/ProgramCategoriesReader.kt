/*
 * Turns one list element into a Category: readObject opens the nested object, and
 * ProgramCategoryReader builds the Category from that object's reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramCategoriesReader : Function1<ResponseReader.ListItemReader,
    ProgramBasicInfo.Category> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramBasicInfo.Category =
      reader.readObject(ProgramCategoryReader)
}
