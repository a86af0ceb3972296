/*
 * Function object that parses GeneralInfoQuery.Upcoming from a reader through Upcoming's companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object UpcomingReader : Function1<ResponseReader, GeneralInfoQuery.Upcoming> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.Upcoming.invoke(reader)
}
