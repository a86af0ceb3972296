/*
 * Maps an Apollo response object to User1 by delegating the reader unchanged to User1's
 * reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class User1CompanionMapper : ResponseFieldMapper<MessageFragment.User1> {
  override fun map(responseReader: ResponseReader): MessageFragment.User1 =
      MessageFragment.User1.invoke(responseReader)
}
