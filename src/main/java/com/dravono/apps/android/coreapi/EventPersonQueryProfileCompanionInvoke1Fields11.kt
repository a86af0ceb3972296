/*
 * Builds a Field from an opened object reader by delegating to Field's companion invoke, as
 * Fields1 needs.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Fields11 : Function1<ResponseReader, EventPersonQuery.Field> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.Field = EventPersonQuery.Field.invoke(reader)
}
