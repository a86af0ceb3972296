package com.dravono.apps.core.data

import android.graphics.Color
import api.ApolloRepository
import cg.a_2
import com.jakewharton.rxrelay3.b_2
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.core.data.model.AppConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import scheduler.SchedulerProvider

class AppConfigRepository(
	private val preferencesManager: PreferencesManager,
	private val coreApolloClient: ApolloRepository,
	private val schedulerProvider: SchedulerProvider,
) {

	private val appConfigRelay = b_2.v0<AppConfig>()

	val appConfigObservable: Observable<AppConfig> = appConfigRelay

	private var fetching = false

	init {
		// A stored config is pushed first so subscribers get a value before the network refresh
		// completes.
		preferencesManager.getAppConfig()?.let { appConfigRelay.accept(it) }
		refreshAppConfig()
	}

	private fun fetchAppConfig(): Observable<AppConfig> {
		return coreApolloClient
			.queryApplicationConfig()
			.doOnSubscribe {

				onFetchStarted(it)
			}
			.u {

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
			// Zero or a missing count both count as a single-event app; only more than one edge
			// sets the flag.
			val hasMultipleEvents = (data.eventsCount?.pageInfo?.totalEdges ?: 0) > 1
			val webDomain = "https://$appWebDomain"
			// A community id is kept only when exactly one community exists; any other count gives
			// null.
			val communityId =
				data.communities.totalCount.takeIf { it == 1 }?.let { data.communities.nodes.firstOrNull()?.id }

			return AppConfig(
				appId = id,
				isMultiEvent = hasMultipleEvents,
				primaryColor = primaryColor,
				secondaryColor = secondaryColor,
				textColor = textColor,
				teamDomain = teamWebDomain,
				eventWebDomain = webDomain,
				communityId = communityId,
			)
		}
	}

	/**
	 * Store [config] and notify that the app configuration has been updated.
	 */
	private fun onAppConfigFetched(config: AppConfig) {
		a_2.a("Fetched app configuration: $config")
		preferencesManager.setAppConfig(config)
		appConfigRelay.accept(config)
	}

	private fun onError(e: Throwable) {
		a_2.d(e, "Error fetching app configuration")
	}

	/**
	 * Get the app configuration from either:
	 * 	- Local preferences
	 * 	- Network
	 */
	fun getAppConfigOnce(): Single<AppConfig> {
		// A stored config wins, so this only hits the network when nothing has been saved yet.
		preferencesManager.getAppConfig()?.let { return Single.just(it) }

		return fetchAppConfig()
			.y { onAppConfigFetched(it) }
			.lastOrError()
	}

	fun refreshAppConfig() {
		// Skips a refresh while one is in flight; the flag is set on subscribe and cleared by the
		// handler before the map.
		if (fetching) return
		fetchAppConfig()
			.subscribeOn(schedulerProvider.ioScheduler)
			.subscribeBy(
				onError = { onError(it) },
				onNext = { onAppConfigFetched(it) },
			)
	}
}
