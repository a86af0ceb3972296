/*
 * Apollo field mapper that builds ExhibitorData.View by forwarding the reader to the View invoke
 * operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewMapper : ResponseFieldMapper<ExhibitorData.View> {
  override fun map(responseReader: ResponseReader): ExhibitorData.View =
      ExhibitorData.View.invoke(responseReader)
}
