/*
 * Function object that builds the FieldUnion fragment from a ResponseReader by delegating straight
 * to FieldUnion's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FieldUnion

internal object FieldFragmentsFieldUnionReader : Function1<ResponseReader, FieldUnion> {
  public override fun invoke(reader: ResponseReader): FieldUnion = FieldUnion.invoke(reader)
}
