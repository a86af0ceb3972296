/*
 * Gives the Apollo normalized cache a key per record from its "id" value alone, taken from a
 * field's "id" argument or from the record's own "id".
 */
package api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.CacheKeyResolver

internal class RecordIdResolver : CacheKeyResolver() {

  private fun toCacheKey(id: String?): CacheKey {
    // A null or empty id gives NO_KEY, so such records get no cache key of their own.
    return if (id.isNullOrEmpty()) CacheKey.NO_KEY else CacheKey.from(id)
  }

  override fun fromFieldArguments(field: ResponseField, variables: Operation.Variables): CacheKey {
    return toCacheKey(field.resolveArgument("id", variables) as String?)
  }

  override fun fromFieldRecordSet(field: ResponseField, recordSet: Map<String, Any>): CacheKey {
    val typename = recordSet["__typename"] as? String ?: ""
    val id = recordSet["id"] as? String ?: ""

    // The typename only matters in this check. A record with typename "User" but no id still ends
    // up with NO_KEY, via toCacheKey("").
    if (typename.isEmpty() && id.isEmpty()) {
      return toCacheKey(null)
    }

    return toCacheKey(id)
  }
}
