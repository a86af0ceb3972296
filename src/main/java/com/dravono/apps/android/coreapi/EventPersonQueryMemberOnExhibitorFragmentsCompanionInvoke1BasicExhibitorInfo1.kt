/*
 * Exposes BasicExhibitorInfo fragment parsing as a stateless Function1 object; invoke passes the
 * ResponseReader unchanged to BasicExhibitorInfo.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryMemberOnExhibitorFragmentsCompanionInvoke1BasicExhibitorInfo1 : Function1<ResponseReader, BasicExhibitorInfo> {
  override fun invoke(reader: ResponseReader): BasicExhibitorInfo = BasicExhibitorInfo.invoke(reader)
}
