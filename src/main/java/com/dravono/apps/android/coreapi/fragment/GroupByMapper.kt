/*
 * Apollo field mapper that builds ExhibitorData.GroupBy by handing the reader to the GroupBy
 * invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GroupByMapper : ResponseFieldMapper<ExhibitorData.GroupBy> {
  override fun map(responseReader: ResponseReader): ExhibitorData.GroupBy =
      ExhibitorData.GroupBy.invoke(responseReader)
}
