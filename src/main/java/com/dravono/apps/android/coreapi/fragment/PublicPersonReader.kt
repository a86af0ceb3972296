/*
 * Function object that builds a PublicPerson by passing the ResponseReader straight to
 * PublicPerson.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PublicPersonReader : Function1<ResponseReader, PublicPerson> {
  override fun invoke(reader: ResponseReader): PublicPerson = PublicPerson(reader)
}
