package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery.AsCore_RootProductCategory

/**
 * Maps a response object into AsCore_RootProductCategory through that type's own invoke factory,
 * with no extra logic here.
 */
public class ExhibitorProductsWithCategoryQueryAsCore_RootProductCategoryMapper :
    ResponseFieldMapper<AsCore_RootProductCategory> {
  public override fun map(responseReader: ResponseReader): AsCore_RootProductCategory =
      ExhibitorProductsWithCategoryQuery.AsCore_RootProductCategory.invoke(responseReader)
}
