package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of a View, not its fields.
 */
class ViewFragmentsMapper : m<ExhibitorData.View.Fragments> {
  override fun map(responseReader: o): ExhibitorData.View.Fragments =
      ExhibitorData.View.Fragments.invoke(responseReader)
}
