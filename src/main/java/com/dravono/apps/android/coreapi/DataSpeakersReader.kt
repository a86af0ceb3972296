/*
 * Function object that builds Speakers from a ResponseReader by calling the Speakers companion
 * invoke directly.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataSpeakersReader : Function1<ResponseReader, ProgramQuery.Speakers> {
  public override fun invoke(reader: ResponseReader): ProgramQuery.Speakers = ProgramQuery.Speakers.invoke(reader)
}
