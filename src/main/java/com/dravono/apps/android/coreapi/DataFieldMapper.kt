/*
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Data by passing the reader straight
 * to Data's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Data> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Data.invoke(responseReader)
}
