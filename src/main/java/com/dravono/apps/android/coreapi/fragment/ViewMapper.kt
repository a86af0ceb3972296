package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a View; builds a new value on each map call.
 */
class ViewMapper : m<ExhibitorData.View> {
  override fun map(responseReader: o): ExhibitorData.View =
      ExhibitorData.View.invoke(responseReader)
}
