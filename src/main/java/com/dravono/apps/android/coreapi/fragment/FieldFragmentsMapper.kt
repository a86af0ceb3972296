package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of a Field, not its fields.
 */
class FieldFragmentsMapper : m<ExhibitorData.Field.Fragments> {
  override fun map(responseReader: o): ExhibitorData.Field.Fragments =
      ExhibitorData.Field.Fragments.invoke(responseReader)
}
