/*
 * Function object that parses one GeneralInfoQuery.Node2 from a reader through Node2's companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SuggestedNodeReader : Function1<ResponseReader, GeneralInfoQuery.Node2> {
  override fun invoke(reader: ResponseReader) =
      GeneralInfoQuery.Node2.invoke(reader)
}
