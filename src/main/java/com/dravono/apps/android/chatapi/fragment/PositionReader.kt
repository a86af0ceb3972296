/*
 * Wraps MessageFragment.Position's invoke in a singleton Function1 so it can be passed as a value.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PositionReader : Function1<ResponseReader, MessageFragment.Position> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.Position = MessageFragment.Position.invoke(reader)
}
