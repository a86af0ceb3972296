/*
 * Wraps ExhibitorQuery.Node.invoke as a (ResponseReader) -> Node function object for use as a
 * reader argument.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramNodeReader: Function1<ResponseReader, ExhibitorQuery.Node> {
    override operator fun invoke(reader: ResponseReader): ExhibitorQuery.Node {
        return ExhibitorQuery.Node.invoke(reader)
    }
}
