/*
 * Builds a Tag from an object's ResponseReader via Tag.invoke; the list-item Tag reader hands it
 * to readObject.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryConnectionInfoCompanionInvoke1Tags11 : Function1<ResponseReader, EventPersonQuery.Tag> {
  override fun invoke(reader: ResponseReader): EventPersonQuery.Tag = EventPersonQuery.Tag.invoke(reader)
}
