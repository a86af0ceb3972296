/*
 * Triggers at most one app config refresh per instance; each later load call returns at once
 * without touching the repository.
 */
package app.navigation

import com.dravono.apps.core.data.AppConfigRepository

class ConfigLoader(
    private val configRepository: AppConfigRepository
) {
    private var isRequested: Boolean = false

    fun load() {
        if (isRequested) return
        isRequested = true
        configRepository.refreshAppConfig()
    }
}
