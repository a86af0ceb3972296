/*
 * Lets Apollo map the fragments part of a Filter through ResponseFieldMapper; map forwards the
 * reader to Filter.Fragments.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterFragmentsMapper : ResponseFieldMapper<BravanoListQuery.Filter.Fragments> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Filter.Fragments =
      BravanoListQuery.Filter.Fragments.invoke(responseReader)
}
