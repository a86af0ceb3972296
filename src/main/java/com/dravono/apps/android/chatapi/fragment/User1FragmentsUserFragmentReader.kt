/*
 * Function object that builds a UserFragment from a response reader through its factory.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object User1FragmentsUserFragmentReader : Function1<ResponseReader, UserFragment> {
  override fun invoke(reader: ResponseReader): UserFragment = UserFragment.invoke(reader)
}
