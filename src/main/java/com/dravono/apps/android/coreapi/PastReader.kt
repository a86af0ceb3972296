/*
 * Parses GeneralInfoQuery.Past from a reader by delegating to Past's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PastReader : Function1<ResponseReader, GeneralInfoQuery.Past> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.Past.invoke(reader)
}
