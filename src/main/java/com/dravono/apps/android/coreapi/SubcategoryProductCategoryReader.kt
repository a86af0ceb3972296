/*
 * Reads the ProductCategory fragment for Subcategory by handing the response reader straight to
 * ProductCategory.invoke, as a function object.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.apollographql.apollo.api.internal.ResponseReader

internal object SubcategoryProductCategoryReader : Function1<ResponseReader, ProductCategory> {
    override fun invoke(responseReader: ResponseReader): ProductCategory = ProductCategory.invoke(responseReader)
}
