/*
 * Singleton function form of MessageFragment.File1's invoke, for call sites that need a Function1
 * value.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object File1Reader : Function1<ResponseReader, MessageFragment.File1> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.File1 = MessageFragment.File1.invoke(reader)
}
