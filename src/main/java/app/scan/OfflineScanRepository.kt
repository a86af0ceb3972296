package app.scan

import reactive.Completable
import reactive.Observable
import reactive.Single

interface OfflineScanRepository {
    fun fetchScans(): Single<List<OfflineScan>>
    /**
     * Emits the id assigned to the inserted scan.
     */
    fun insert(scan: OfflineScan): Single<Long>
    fun save(scan: OfflineScan): Completable
    /**
     * Emits the full scan list, again on each change.
     */
    fun observeScans(): Observable<List<OfflineScan>>
}
