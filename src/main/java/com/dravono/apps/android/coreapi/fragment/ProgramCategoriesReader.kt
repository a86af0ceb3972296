package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Each list item is an object, so it is unwrapped with readObject before ProgramCategoryReader
 * runs.
 */
internal object ProgramCategoriesReader : Function1<ResponseReader.ListItemReader,
    ProgramBasicInfo.Category> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramBasicInfo.Category =
      reader.readObject(ProgramCategoryReader)
}
