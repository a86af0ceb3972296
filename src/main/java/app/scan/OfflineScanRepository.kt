/*
 * Reactive store for offline scans; insert emits a Long, and observeScans streams whole lists
 * rather than single scans.
 */
package app.scan

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface OfflineScanRepository {
    fun fetchScans(): Single<List<OfflineScan>>
    fun insert(scan: OfflineScan): Single<Long>
    fun delete(scan: OfflineScan): Completable
    fun observeScans(): Observable<List<OfflineScan>>
}
