/*
 * Declares a source that loads scanned connections, signals updates and returns a per-connection
 * count as Rx streams.
 */
package app.converter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.scan.ScannedConnection

interface SocialProfileSource {
    fun observeProfiles(): Single<List<ScannedConnection>>
    fun observeUpdates(): Completable
    fun observeCount(model: ScannedConnection): Single<Long>
}
