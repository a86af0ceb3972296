/*
 * Exposes Meeting fragment parsing as a stateless Function1 object that forwards the
 * ResponseReader to Meeting.invoke unchanged.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryPastMeetingFragmentsCompanionInvoke1Meeting1 : Function1<ResponseReader, Meeting> {
  override fun invoke(reader: ResponseReader): Meeting = Meeting.invoke(reader)
}
