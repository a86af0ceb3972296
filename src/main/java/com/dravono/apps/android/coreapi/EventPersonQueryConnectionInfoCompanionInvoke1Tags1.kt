package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Takes a list-item reader rather than a whole reader, and hands the item's content to the nested
 * Tags11 parser.
 */
private object EventPersonQueryConnectionInfoCompanionInvoke1Tags1 : Function1<o.b_2, EventPersonQuery.Tag> {
  /**
   * The nested object has to stay at least internal so that this private object can reference it.
   */
  override fun invoke(reader: o.b_2): EventPersonQuery.Tag = reader.a(EventPersonQueryConnectionInfoCompanionInvoke1Tags11)
}
