package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function form of the ConnectedAtEvent parser, which delegates directly to its companion invoke.
 */
private object EventPersonQueryConnectionInfoCompanionInvoke1ConnectedAtEvent1 : Function1<o, EventPersonQuery.ConnectedAtEvent> {
  override fun invoke(reader: o): EventPersonQuery.ConnectedAtEvent = EventPersonQuery.ConnectedAtEvent.invoke(reader)
}
