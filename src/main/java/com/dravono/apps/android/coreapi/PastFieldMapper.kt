package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Past by forwarding the reader to
 * Past's companion invoke.
 */
class PastFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Past> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Past.invoke(responseReader)
}
