/*
 * Exposes ExhibitorQuery.Exhibitor's invoke factory as a ResponseFieldMapper, passing the reader
 * straight through and returning the parsed exhibitor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorMapper : ResponseFieldMapper<ExhibitorQuery.Exhibitor?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Exhibitor? =
      ExhibitorQuery.Exhibitor.invoke(responseReader)
}
