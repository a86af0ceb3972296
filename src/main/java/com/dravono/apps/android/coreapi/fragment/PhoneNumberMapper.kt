package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a PhoneNumber; builds a new value on each map call.
 */
class PhoneNumberMapper : m<ExhibitorData.PhoneNumber> {
  override fun map(responseReader: o): ExhibitorData.PhoneNumber =
      ExhibitorData.PhoneNumber.invoke(responseReader)
}
