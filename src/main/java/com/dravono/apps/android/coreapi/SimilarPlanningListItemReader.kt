/*
 * Reads one list entry as a nested object and hands its reader to SimilarPlanningReader, which
 * calls SimilarPlanning.invoke; the nullable return type lets a list entry come back as null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object SimilarPlanningListItemReader :
    Function1<ResponseReader.ListItemReader, ProgramQuery.SimilarPlanning?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      ProgramQuery.SimilarPlanning? = reader.readObject<ProgramQuery.SimilarPlanning> {
    SimilarPlanningReader.invoke(it)
  }
}
