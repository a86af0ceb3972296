package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a LinkedExhibitor; builds a new value on each map call.
 */
class LinkedExhibitorMapper : m<ExhibitorData.LinkedExhibitor> {
  override fun map(responseReader: o): ExhibitorData.LinkedExhibitor =
      ExhibitorData.LinkedExhibitor.invoke(responseReader)
}
