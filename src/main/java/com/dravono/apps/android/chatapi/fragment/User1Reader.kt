/*
 * Function1 singleton that builds MessageFragment.User1 by forwarding the reader unchanged to that
 * type's invoke.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object User1Reader : Function1<ResponseReader, MessageFragment.User1> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.User1 = MessageFragment.User1.invoke(reader)
}
