package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of an Event, not its fields.
 */
class EventFragmentsMapper : m<ExhibitorData.Event.Fragments> {
  override fun map(responseReader: o): ExhibitorData.Event.Fragments =
      ExhibitorData.Event.Fragments.invoke(responseReader)
}
