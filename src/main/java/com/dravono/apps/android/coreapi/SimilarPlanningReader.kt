package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Adapts SimilarPlanning's factory to a function value for passing to list readers.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object SimilarPlanningReader : Function1<o, ProgramQuery.SimilarPlanning>
    {
  override operator fun invoke(reader: o): ProgramQuery.SimilarPlanning =
      ProgramQuery.SimilarPlanning.invoke(reader)
}
