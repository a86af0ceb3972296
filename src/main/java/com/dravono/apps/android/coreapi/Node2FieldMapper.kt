/*
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Node2 and delegates every field
 * read to Node2's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2FieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node2> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node2.invoke(responseReader)
}
