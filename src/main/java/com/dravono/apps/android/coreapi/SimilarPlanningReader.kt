/*
 * Wraps ProgramQuery.SimilarPlanning.invoke as a Function1; SimilarPlanningListItemReader calls it
 * to build each element of a list of similar plannings.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object SimilarPlanningReader : Function1<ResponseReader, ProgramQuery.SimilarPlanning>
    {
  override operator fun invoke(reader: ResponseReader): ProgramQuery.SimilarPlanning =
      ProgramQuery.SimilarPlanning.invoke(reader)
}
