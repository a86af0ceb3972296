/*
 * Function1 object that reads the PageInfoBis fragment by passing the reader unchanged to
 * PageInfoBis's invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.apollographql.apollo.api.internal.ResponseReader

internal object PageInfoFragmentsPageInfoBisReader :
    Function1<ResponseReader, PageInfoBis> {
  override fun invoke(reader: ResponseReader): PageInfoBis {
    return PageInfoBis.invoke(reader)
  }
}
