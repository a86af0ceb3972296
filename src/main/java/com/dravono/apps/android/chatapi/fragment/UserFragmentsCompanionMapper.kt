/*
 * Exposes User's fragment holder as an Apollo field mapper, passing the reader unchanged to the
 * holder's reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserFragmentsCompanionMapper : ResponseFieldMapper<MessageFragment.User.Fragments> {
  override fun map(responseReader: ResponseReader): MessageFragment.User.Fragments =
      MessageFragment.User.Fragments.invoke(responseReader)
}
