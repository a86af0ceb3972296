/*
 * Function object that parses GeneralInfoQuery.PageInfo1 from a reader through that type's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PastPageInfoReader : Function1<ResponseReader, GeneralInfoQuery.PageInfo1> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.PageInfo1.invoke(reader)
}
