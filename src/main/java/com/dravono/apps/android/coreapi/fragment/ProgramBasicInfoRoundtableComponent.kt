/*
 * Exposes RoundtableComponent's reader constructor as a Function1 value, building one new
 * RoundtableComponent on each call.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProgramBasicInfoRoundtableComponent : Function1<ResponseReader, RoundtableComponent> {
  override fun invoke(reader: ResponseReader): RoundtableComponent = RoundtableComponent(reader)
}
