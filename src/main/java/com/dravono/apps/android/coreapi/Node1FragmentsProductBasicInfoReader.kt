/*
 * Function1 object that reads the ProductBasicInfo fragment by forwarding the reader to
 * ProductBasicInfo's invoke, as NodeFragmentsProductBasicInfoReader also does.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object Node1FragmentsProductBasicInfoReader :
    Function1<ResponseReader, ProductBasicInfo> {
  override fun invoke(reader: ResponseReader): ProductBasicInfo {
    return ProductBasicInfo.invoke(reader)
  }
}
