package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a Product; builds a new value on each map call.
 */
class ProductMapper : m<ExhibitorData.Product> {
  override fun map(responseReader: o): ExhibitorData.Product =
      ExhibitorData.Product.invoke(responseReader)
}
