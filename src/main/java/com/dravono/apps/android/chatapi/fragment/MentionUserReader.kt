/*
 * Builds MessageFragment.User from a reader through that type's invoke, as a reusable singleton
 * Function1 value.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MentionUserReader : Function1<ResponseReader, MessageFragment.User> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.User = MessageFragment.User.invoke(reader)
}
