package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

/**
 * Reads an instance of [PageInfoBis] from a [ResponseReader]
 */
internal object PageInfoBisReader : (ResponseReader) -> PageInfoBis {
  /**
   * Delegates to the PageInfoBis parser, so its fields are read from the reader it is given.
   */
  public override fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis.invoke(reader =
      reader)
}
