/*
 * Wraps EventQuery.Banner parsing in a ResponseFieldMapper whose map passes the incoming reader
 * directly to the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Banner

class BannerMapper : ResponseFieldMapper<Banner> {
  override fun map(responseReader: ResponseReader): Banner = Banner.invoke(responseReader)
}
