/*
 * Builds a ProgramQuery.Evaluation by passing the response reader to its constructor, for callers
 * that take functions.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object EvaluationReader : Function1<ResponseReader,ProgramQuery.Evaluation> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Evaluation = ProgramQuery.Evaluation(reader)
}
