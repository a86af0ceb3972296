package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of a Product, leaving its fields to ProductMapper.
 */
class ProductFragmentsMapper : m<ExhibitorData.Product.Fragments> {
  override fun map(responseReader: o): ExhibitorData.Product.Fragments =
      ExhibitorData.Product.Fragments.invoke(responseReader)
}
