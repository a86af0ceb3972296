package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a GroupBy; builds a new value on each map call.
 */
class GroupByMapper : m<ExhibitorData.GroupBy> {
  override fun map(responseReader: o): ExhibitorData.GroupBy =
      ExhibitorData.GroupBy.invoke(responseReader)
}
