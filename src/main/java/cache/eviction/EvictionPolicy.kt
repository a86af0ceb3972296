/*
 * Holds optional cache limits (maximum size, maximum weight, and expiry after write or after
 * access, each with its own time unit) and creates them through a nested builder whose fields all
 * start as null. The builder has a setter only for the maximum size, so build() passes every other
 * setting to the policy as null.
 */
package cache.eviction

import java.util.concurrent.TimeUnit

class EvictionPolicy(
    val maximumSize: Long?,
    val maximumWeight: Long?,
    val expireAfterWrite: Long?,
    val expireAfterWriteUnit: TimeUnit?,
    val expireAfterAccess: Long?,
    val expireAfterAccessUnit: TimeUnit?,
) {
    companion object {
        init {
            // Builds a policy with no limits set; the result is not kept.
            builder().build()
        }

        /**
         * Each call returns a fresh builder, so settings never carry over from one policy to the
         * next.
         */
        fun builder() = EvictionPolicyBuilder()
    }

    class EvictionPolicyBuilder {

        private var maximumSize: Long? = null
        private var maximumWeight: Long? = null
        private var expireAfterWrite: Long? = null
        private var expireAfterWriteUnit: TimeUnit? = null
        private var expireAfterAccess: Long? = null
        private var expireAfterAccessUnit: TimeUnit? = null

        fun setMaximumSize(max: Long): EvictionPolicyBuilder {
            maximumSize = max
            return this
        }

        fun build(): EvictionPolicy {
            return EvictionPolicy(
                maximumSize,
                maximumWeight,
                expireAfterWrite,
                expireAfterWriteUnit,
                expireAfterAccess,
                expireAfterAccessUnit
            )
        }
    }
}
