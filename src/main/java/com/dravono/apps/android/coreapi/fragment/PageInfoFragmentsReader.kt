/*
 * Function object that builds a PageInfo by passing the ResponseReader straight to PageInfo.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PageInfoFragmentsReader : Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader): PageInfo = PageInfo(reader)
}
