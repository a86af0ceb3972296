/*
 * A single shared function object that reads a ProgramQuery.View by passing the reader to View's
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramQueryContentsViewReader : Function1<ResponseReader, ProgramQuery.View> {
  public override fun invoke(reader: ResponseReader): ProgramQuery.View = ProgramQuery.View.invoke(reader)
}
