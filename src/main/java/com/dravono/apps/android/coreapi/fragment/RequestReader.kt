/*
 * Function object that builds a Request by passing the ResponseReader straight to Request.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object RequestReader : Function1<ResponseReader, Request> {
  override fun invoke(reader: ResponseReader): Request = Request(reader)
}
