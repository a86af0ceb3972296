package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a Field; builds a new value on each map call.
 */
class FieldMapper : m<ExhibitorData.Field> {
  override fun map(responseReader: o): ExhibitorData.Field =
      ExhibitorData.Field.invoke(responseReader)
}
