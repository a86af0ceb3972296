/*
 * Wraps List.invoke as a Function1 object, usable wherever a reader-to-List function is needed.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListReader : Function1<ResponseReader, BravanoListQuery.List> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.List =
      BravanoListQuery.List.invoke(reader)
}
