/*
 * Writes the query's variables as input fields: the three IDs always, and after, filters and limit
 * only when their optional wrappers are defined.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class VariablesMarshaller(private val query: ExhibitorProductsWithCategoryQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("exhibitorId",CustomType.ID, query.exhibitorId)
        // Undefined optionals are skipped entirely; defined ones are written even when their value
        // is null.
        if (query.after.defined) {
          writer.writeString("after", query.after.value)
        }
        if (query.filters.defined) {
          // A null filters list passes null instead of a FiltersListWriter.
          writer.writeList("filters", query.filters.value?.let { FiltersListWriter(it) })
        }
        if (query.limit.defined) {
          writer.writeInt("limit", query.limit.value)
        }
    writer.writeCustom("categoryId",CustomType.ID, query.categoryId)
    writer.writeCustom("eventId",CustomType.ID, query.eventId)
  }
}
