/*
 * Creates a CacheRecord tied to the one EvictionPolicy given at construction, ignoring the codec
 * passed to create.
 */
package cache.eviction

import store.RecordFieldAdapter
import app.store.RecordJsonCodec

class EvictionPolicyAdapter(private val evictionPolicy: EvictionPolicy) :
    RecordFieldAdapter<CacheRecord>() {

    override fun create(recordFieldAdapter: RecordJsonCodec): CacheRecord {
        return CacheRecord(evictionPolicy)
    }
}
