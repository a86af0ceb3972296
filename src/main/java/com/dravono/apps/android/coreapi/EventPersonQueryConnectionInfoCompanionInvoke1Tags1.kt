/*
 * Turns one list item into a Tag by reading it as an object whose fields
 * EventPersonQueryConnectionInfoCompanionInvoke1Tags11 then parses.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryConnectionInfoCompanionInvoke1Tags1 : Function1<ResponseReader.ListItemReader, EventPersonQuery.Tag> {
  override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.Tag = reader.readObject(EventPersonQueryConnectionInfoCompanionInvoke1Tags11)
}
