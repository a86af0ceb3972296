package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for an Event; builds a new value on each map call.
 */
class EventMapper : m<ExhibitorData.Event> {
  override fun map(responseReader: o): ExhibitorData.Event =
      ExhibitorData.Event.invoke(responseReader)
}
