/*
 * Exposes User1's fragment holder as an Apollo field mapper, delegating the reader unchanged to
 * the holder's reader-based factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class User1FragmentsCompanionMapper : ResponseFieldMapper<MessageFragment.User1.Fragments> {
  override fun map(responseReader: ResponseReader): MessageFragment.User1.Fragments =
      MessageFragment.User1.Fragments.invoke(responseReader)
}
