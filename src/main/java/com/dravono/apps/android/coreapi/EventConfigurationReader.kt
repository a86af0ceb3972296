/*
 * Builds Configuration from a ResponseReader like ConfigurationCompanionMapper does, but is shaped
 * as a Kotlin function object instead of a mapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventConfigurationReader : Function1<ResponseReader, ProgramQuery.Configuration> {
  public override fun invoke(reader: ResponseReader): ProgramQuery.Configuration =
      ProgramQuery.Configuration.invoke(reader)
}
