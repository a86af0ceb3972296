/*
 * Function object that turns a reader for one node into GeneralInfoQuery.Node1 through Node1's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PastNodeReader : Function1<ResponseReader, GeneralInfoQuery.Node1> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.Node1.invoke(reader)
}
