/*
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Node, with the reader passed
 * unchanged to Node's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node.invoke(responseReader)
}
