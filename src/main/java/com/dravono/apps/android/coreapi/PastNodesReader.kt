/*
 * Reads a single list element as a nested object, which PastNodeReader then parses into a Node1.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PastNodesReader : Function1<ResponseReader.ListItemReader, GeneralInfoQuery.Node1> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(PastNodeReader)
}
