/*
 * Wraps Filter.invoke as a Function1 object; FiltersReader passes it to readObject for each list
 * item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object FilterReader : Function1<ResponseReader, BravanoListQuery.Filter> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.Filter =
      BravanoListQuery.Filter.invoke(reader)
}
