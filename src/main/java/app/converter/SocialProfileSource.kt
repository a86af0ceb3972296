package app.converter

import app.reactive.Completable
import app.reactive.Single
import app.scan.ScannedConnection

/**
 * Supplies scanned connections, their updates, and a count for one connection.
 */
interface SocialProfileSource {
    fun observeProfiles(): Single<List<ScannedConnection>>
    fun observeUpdates(): Completable
    fun observeCount(model: ScannedConnection): Single<Long>
}
