/*
 * Wraps EventQuery.Advertisement parsing in a ResponseFieldMapper; each map call delegates to the
 * companion invoke with the same reader it receives.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Advertisement

class AdvertisementMapper : ResponseFieldMapper<Advertisement> {
  override fun map(responseReader: ResponseReader): Advertisement = Advertisement.invoke(responseReader)
}
