/*
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Node1, leaving all parsing to
 * Node1's companion invoke on the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node1> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node1.invoke(responseReader)
}
