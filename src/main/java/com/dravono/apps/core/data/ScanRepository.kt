/*
 * Wraps database calls for offline scans and scanned users, and builds a Context whose locale
 * follows the stored app language tag.
 */
package com.dravono.apps.core.data

import android.content.Context
import android.content.res.Configuration
import app.data.repository.DatabaseRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.scan.OfflineScan
import app.scan.ScannedConnection
import java.util.Locale

class ScanRepository(
	private val db: DatabaseRepository,
	private val preferencesManager: PreferencesManager,
	private val context: Context,
) {
	fun saveScan(scan: OfflineScan): Completable {
		// The row id from saveScan is dropped here; getScanRowId makes the same call and keeps the
		// id.
		return db.saveScan(scan).ignoreElement()
	}

	fun clearScans(): Completable {
		return db.clearNonPurgeableData()
	}

	fun getScans(): Single<List<OfflineScan>> {
		return db.getScans()
	}

	fun getUsers(): Single<List<ScannedConnection>> {
		return db.getUsers()
	}

	fun observeScans(): Observable<List<OfflineScan>> {
		return db.observeScans()
	}

	fun getScanByContent(content: String): Single<OfflineScan> {
		return db.createScan(content, null, null, null, null)
	}

	fun getUserScanCount(user: ScannedConnection): Single<Long> {
		return db.saveUser(user)
	}

	fun localizedContext(localeContext: Context): Context {
		return createLocalizedContext(applicationContext = preferencesManager.appLanguage, context = localeContext)
	}

	/**
	 * Modifies the language of the localized resource
	 */
	fun createLocalizedContext(applicationContext: String?, context: Context? = this@ScanRepository.context): Context {
		// The tag is split on its first underscore, so "fr_CA" gives language fr and country CA. A
		// tag without an underscore, such as "fr", gives fr for both, because substringAfter then
		// returns the whole string.
		val language = if (!applicationContext.isNullOrEmpty()) {
			applicationContext.substringBefore("_")
		} else {
			Locale.getDefault().language
		}

		val country = if (!applicationContext.isNullOrEmpty()) {
			applicationContext.substringAfter("_")
		} else {
			Locale.getDefault().country
		}

		val context = context ?: this@ScanRepository.context
		// Persists the resolved tag, so a null or empty input stores the device default, for
		// example en_US, and later calls reuse it.
		preferencesManager.appLanguage = "${language}_$country"
		val locale = Locale(language, country)
		// Changes the process-wide default locale, not only the returned context.
		Locale.setDefault(locale)
		val configuration = Configuration(context.resources.configuration)
		configuration.setLocale(locale)
		return context.createConfigurationContext(configuration)
	}

	fun getScanRowId(scan: OfflineScan): Single<Long> {
		return db.saveScan(scan)
	}

	fun deleteOfflineScan(scan: OfflineScan): Completable {
		return db.deleteScan(scan)
	}
}
