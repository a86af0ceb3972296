/*
 * Stateless function object that constructs an ExhibitorData.Event from the reader it is invoked
 * with and adds nothing else.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorEventReader : Function1<ResponseReader, ExhibitorData.Event> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Event {
          return ExhibitorData.Event(reader)
    }

}
