/*
 * Keeps cache records in memory by key, merging a new record into any stored record with the same
 * key.
 */
package app.store

import com.apollographql.apollo.cache.normalized.Record

class RecordStore {
    private val records = mutableMapOf<String, Record>()

    fun allRecords(): Collection<Record> {
        // Returns a copied list, so later merges do not change what the caller holds.
        return records.values.toList()
    }

    /**
     * A key seen for the first time is stored and reports no changes. Otherwise the stored record
     * absorbs the new one, and the set from `mergeWith` is returned.
     */
    fun merge(apolloRecord: Record): Set<String> {
        val existing = records[apolloRecord.key]
        return if (existing == null) {
            records[apolloRecord.key] = apolloRecord
            emptySet()
        } else {
            existing.mergeWith(apolloRecord)
        }
    }
}
