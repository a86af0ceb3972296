/*
 * Keeps the app configuration available as a replayed stream. A copy stored in preferences is
 * emitted first, then a network query replaces it, and each fetched result is both persisted and
 * pushed to subscribers. Every fetch goes through one pipeline that maps the query data into
 * AppConfig and sets a flag, so refreshAppConfig does not start a second fetch while one is
 * running. getAppConfigOnce gives a one-shot read that prefers the stored copy.
 */
package com.dravono.apps.core.data

import android.graphics.Color
import api.CoreClient
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.core.data.model.AppConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import schedulers.SchedulerProvider

class AppConfigRepository(
	private val preferencesManager: PreferencesManager,
	private val coreApolloClient: CoreClient,
	private val schedulerProvider: SchedulerProvider,
) {

	/**
	 * BehaviorRelay replays the latest config to each new subscriber, and as a relay it never
	 * terminates on errors.
	 */
	private val appConfigRelay = BehaviorRelay.create<AppConfig>()

	val appConfigObservable: Observable<AppConfig> = appConfigRelay

	private var fetching = false

	init {
		// Seeding from preferences before refreshing lets subscribers get a value at once, even
		// without a network.
		preferencesManager.appConfig?.let { appConfigRelay.accept(it) }
		refreshAppConfig()
	}

	private fun fetchAppConfig(): Observable<AppConfig> {
		return coreApolloClient
			.queryApplicationConfig()
			.doOnSubscribe {

				onFetchStarted(it)
			}
			.doFinally {

				onFetchFinished()
			}
			.map {

				toAppConfig(it)
			}
	}

	private fun onFetchStarted(disposable: Disposable) {
		fetching = true
	}

	private fun onFetchFinished() {
		fetching = false
	}

	private fun toAppConfig(data: ApplicationConfigQuery.Data): AppConfig {
		with(data.config) {
			val primaryColor = primaryColor?.let { Color.parseColor(it) }
			val secondaryColor = secondaryColor?.let { Color.parseColor(it) }
			val textColor = textColor?.let { Color.parseColor(it) }
			// Missing page info counts as zero events, so the flag is true only for two or more
			// events: totalEdges 2 gives true, while 1 or null gives false.
			val hasMultipleEvents = (data.eventsCount?.pageInfo?.totalEdges ?: 0) > 1
			val webDomain = "https://$appWebDomain"
			// A community id is set only when exactly one community exists; a totalCount of 0 or 3
			// yields null.
			val communityId =
				data.communities.totalCount.takeIf { it == 1 }?.let { data.communities.nodes.firstOrNull()?.id }

			return AppConfig(
				applicationId = id,
				hasMultipleEvents = hasMultipleEvents,
				primaryColor = primaryColor,
				secondaryColor = secondaryColor,
				textColor = textColor,
				teamWebDomain = teamWebDomain,
				appWebDomain = webDomain,
				singleCommunityId = communityId,
			)
		}
	}

	/**
	 * Store [config] and notify that the app configuration has been updated.
	 */
	private fun onAppConfigFetched(config: AppConfig) {
		Timber.d("Fetched app configuration: $config")
		preferencesManager.appConfig = config
		appConfigRelay.accept(config)
	}

	private fun onError(e: Throwable) {
		Timber.e(e, "Error fetching app configuration")
	}

	/**
	 * Get the app configuration from either:
	 * 	- Local preferences
	 * 	- Network
	 */
	fun getAppConfigOnce(): Single<AppConfig> {
		preferencesManager.appConfig?.let { return Single.just(it) }

		// lastOrError emits the final mapped value, or an error if the query emits nothing; this
		// call does not choose a scheduler.
		return fetchAppConfig()
			.doOnNext { onAppConfigFetched(it) }
			.lastOrError()
	}

	fun refreshAppConfig() {
		if (fetching) return
		fetchAppConfig()
			.subscribeOn(schedulerProvider.ioScheduler)
			.subscribeBy(
				onError = { onError(it) },
				onNext = { onAppConfigFetched(it) },
			)
	}
}
