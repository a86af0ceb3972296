/*
 * Stateless singleton function that builds ProgramBasicInfo.OnDemand by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramOnDemandReader : Function1<ResponseReader, ProgramBasicInfo.OnDemand> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.OnDemand =
      ProgramBasicInfo.OnDemand(reader)
}
