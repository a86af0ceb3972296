/*
 * Stateless response mapper that builds a View by passing the reader to View.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.View

class PeopleListQueryViewMapper : ResponseFieldMapper<View> {
  override fun map(responseReader: ResponseReader): View = View.invoke(responseReader)
}
