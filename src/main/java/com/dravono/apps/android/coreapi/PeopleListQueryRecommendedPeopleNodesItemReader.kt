/*
 * Function object that builds one Node2 from a reader by delegating to Node2.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.Node2

internal object PeopleListQueryRecommendedPeopleNodesItemReader : Function1<ResponseReader, Node2> {
  override fun invoke(reader: ResponseReader): Node2 = Node2.invoke(reader)
}
