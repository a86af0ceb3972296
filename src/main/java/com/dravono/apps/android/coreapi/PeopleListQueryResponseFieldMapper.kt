/*
 * Top-level mapper for the query response: builds PeopleListQuery.Data from the root reader by
 * calling Data.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.Data

class PeopleListQueryResponseFieldMapper : ResponseFieldMapper<PeopleListQuery.Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
