/*
 * Exposes FieldUnion fragment parsing as a stateless Function1 object; invoke forwards the
 * ResponseReader to FieldUnion.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryFieldFragmentsCompanionInvoke1FieldUnion1 : Function1<ResponseReader, FieldUnion> {
  override fun invoke(reader: ResponseReader): FieldUnion = FieldUnion.invoke(reader)
}
