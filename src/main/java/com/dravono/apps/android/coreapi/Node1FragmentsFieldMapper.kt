/*
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.Node1.Fragments type and adds no
 * logic, since it forwards the reader to Fragments' companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node1.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node1.Fragments.invoke(responseReader)
}
