package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import preconditions.o

/**
 * Reads the PageInfoBis fragment from the same reader as the page info.
 */
internal object ProgramListQueryPageInfoFragmentsPageInfoBisReader : Function1<o, PageInfoBis> {
  override fun invoke(reader: o): PageInfoBis = PageInfoBis.invoke(reader)
}
