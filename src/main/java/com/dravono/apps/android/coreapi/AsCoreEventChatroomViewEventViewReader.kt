/*
 * Wraps the EventView fragment parser as a plain Kotlin function object, so it can be passed
 * wherever a reader-to-EventView function is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.EventView

internal object AsCoreEventChatroomViewEventViewReader :
    Function1<ResponseReader, EventView> {
  public override fun invoke(reader: ResponseReader): EventView = EventView.invoke(reader)
}
