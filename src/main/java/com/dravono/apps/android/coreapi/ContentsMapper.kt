/*
 * Wraps EventQuery.Contents parsing in a ResponseFieldMapper whose map hands the incoming reader
 * straight to the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Contents

class ContentsMapper : ResponseFieldMapper<Contents> {
  override fun map(responseReader: ResponseReader): Contents = Contents.invoke(responseReader)
}
