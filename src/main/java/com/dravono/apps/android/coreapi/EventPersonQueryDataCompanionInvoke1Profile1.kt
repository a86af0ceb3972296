/*
 * Exposes Profile parsing as a stateless Function1 object that forwards the ResponseReader to
 * Profile's companion invoke unchanged.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryDataCompanionInvoke1Profile1 : Function1<ResponseReader, EventPersonQuery.Profile> {
  override fun invoke(reader: ResponseReader): EventPersonQuery.Profile = EventPersonQuery.Profile.invoke(reader)
}
