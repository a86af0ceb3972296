/*
 * Exposes EventBasicInfo fragment parsing as a stateless Function1 object; invoke forwards the
 * ResponseReader to EventBasicInfo.invoke unchanged.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryEventFragmentsCompanionInvoke1EventBasicInfo1 : Function1<ResponseReader, EventBasicInfo> {
  override fun invoke(reader: ResponseReader): EventBasicInfo = EventBasicInfo.invoke(reader)
}
