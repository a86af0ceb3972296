/*
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.Node.Fragments type, and builds
 * the value only through that type's companion invoke on the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeFragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node.Fragments.invoke(responseReader)
}
