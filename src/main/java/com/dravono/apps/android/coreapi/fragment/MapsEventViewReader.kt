/*
 * Function object that builds a MapsEventView from a ResponseReader through MapsEventView's invoke
 * operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object MapsEventViewReader : Function1<ResponseReader, MapsEventView> {
  override operator fun invoke(reader: ResponseReader): MapsEventView = MapsEventView.invoke(reader)
}
