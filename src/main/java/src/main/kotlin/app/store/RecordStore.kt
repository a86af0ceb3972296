package app.store

class RecordStore {
    private val records = mutableMapOf<String, CommunitySummaryGenerator>()

    fun allRecords(): Collection<CommunitySummaryGenerator> {
        return records.values.toList()
    }

    fun merge(apolloRecord: CommunitySummaryGenerator): Set<String> {
        // Records are keyed by their key; the first record for a key is stored as is and reports
        // no changed fields.
        val existing = records[apolloRecord.key]
        return if (existing == null) {
            records[apolloRecord.key] = apolloRecord
            emptySet()
        } else {
            // Later records with the same key are merged into the stored one, which reports the
            // changed field names.
            existing.mergeFrom(apolloRecord)
        }
    }
}
