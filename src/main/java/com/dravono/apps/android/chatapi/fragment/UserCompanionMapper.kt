/*
 * Maps an Apollo response object to User by passing the reader unchanged to User's reader-based
 * factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserCompanionMapper : ResponseFieldMapper<MessageFragment.User> {
  override fun map(responseReader: ResponseReader): MessageFragment.User =
      MessageFragment.User.invoke(responseReader)
}
