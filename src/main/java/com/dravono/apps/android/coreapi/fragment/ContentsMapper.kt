/*
 * Lets Apollo map a response object to ExhibitorData.Contents by handing the reader straight to
 * the Contents invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ContentsMapper : ResponseFieldMapper<ExhibitorData.Contents> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Contents =
      ExhibitorData.Contents.invoke(responseReader)
}
