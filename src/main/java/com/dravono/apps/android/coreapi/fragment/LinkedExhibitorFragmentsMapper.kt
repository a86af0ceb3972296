package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of a LinkedExhibitor, leaving its plain fields to
 * LinkedExhibitorMapper.
 */
class LinkedExhibitorFragmentsMapper : m<ExhibitorData.LinkedExhibitor.Fragments> {
  override fun map(responseReader: o): ExhibitorData.LinkedExhibitor.Fragments =
      ExhibitorData.LinkedExhibitor.Fragments.invoke(responseReader)
}
