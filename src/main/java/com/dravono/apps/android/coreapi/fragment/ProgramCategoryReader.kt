/*
 * Stateless function that builds ProgramBasicInfo.Category from a reader; ProgramCategoriesReader
 * hands it the reader for each list element's object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramCategoryReader : Function1<ResponseReader, ProgramBasicInfo.Category> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Category =
      ProgramBasicInfo.Category(reader)
}
