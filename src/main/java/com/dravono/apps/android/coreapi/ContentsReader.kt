/*
 * Builds a ProgramQuery.Contents by passing the response reader to its constructor, as a function
 * value.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object ContentsReader : Function1<ResponseReader,ProgramQuery.Contents> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Contents = ProgramQuery.Contents(reader)
}
