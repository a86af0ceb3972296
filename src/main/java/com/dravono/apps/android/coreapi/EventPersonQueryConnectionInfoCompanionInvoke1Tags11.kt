package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Parses one Tag from the reader that a list item supplies.
 */
internal object EventPersonQueryConnectionInfoCompanionInvoke1Tags11 : Function1<o, EventPersonQuery.Tag> {
  override fun invoke(reader: o): EventPersonQuery.Tag = EventPersonQuery.Tag.invoke(reader)
}
