/*
 * Function1 object producing ProductViewQuery.List by passing the reader unchanged to the List
 * companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataListReader :
    Function1<ResponseReader, ProductViewQuery.List> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.List {
    return ProductViewQuery.List.Companion.invoke(reader)
  }
}
