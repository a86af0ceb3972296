/*
 * Wraps EventConfig.invoke as a Function1 object, so it can be passed wherever a
 * reader-to-EventConfig function is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventConfigReader : Function1<ResponseReader, BravanoListQuery.EventConfig> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.EventConfig =
      BravanoListQuery.EventConfig.invoke(reader)
}
