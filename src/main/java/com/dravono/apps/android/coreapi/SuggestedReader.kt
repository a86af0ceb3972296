/*
 * Function object that parses GeneralInfoQuery.Suggested from a reader through Suggested's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SuggestedReader : Function1<ResponseReader, GeneralInfoQuery.Suggested> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.Suggested.invoke(reader)
}
