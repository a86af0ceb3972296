package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object SimilarPlanningListItemReader :
    Function1<o.b_2, ProgramQuery.SimilarPlanning?> {
  /**
   * Each list element is read as an object; the element type is nullable to match the reader's
   * return.
   */
  override operator fun invoke(reader: o.b_2):
      ProgramQuery.SimilarPlanning? = reader.a<ProgramQuery.SimilarPlanning> {
    SimilarPlanningReader.invoke(it)
  }
}
