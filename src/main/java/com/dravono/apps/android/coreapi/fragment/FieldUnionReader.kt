/*
 * Function object that turns a ResponseReader into a FieldUnion by way of FieldUnion's invoke
 * operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object FieldUnionReader : Function1<ResponseReader, FieldUnion> {
  override operator fun invoke(reader: ResponseReader): FieldUnion = FieldUnion.invoke(reader)
}
