/*
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.Node2.Fragments type, with
 * parsing done entirely by that type's companion invoke on the reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2FragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node2.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node2.Fragments.invoke(responseReader)
}
