package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function form of the Profile parser, for callers that take a Function1.
 */
private object EventPersonQueryDataCompanionInvoke1Profile1 : Function1<o, EventPersonQuery.Profile> {
  override fun invoke(reader: o): EventPersonQuery.Profile = EventPersonQuery.Profile.invoke(reader)
}
