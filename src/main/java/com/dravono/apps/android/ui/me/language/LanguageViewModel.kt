/*
 * Builds and updates the state for the language settings screen. loadLanguages sorts every
 * LanguageEnum by native name and marks the one matching the default Locale as active. It then
 * splits the languages into event-supported and interface-only groups, puts a header before each
 * group and posts the list. updateLanguageSelection moves the active flag to a tapped option
 * without reloading. saveLanguage sends the choice to the user repository and, on success, builds
 * a localized context and sets localeChanged.
 */
package com.dravono.apps.android.ui.me.language

import android.content.Context

import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.StateViewModel

import com.apollographql.apollo.api.Input as GraphQLInput
import com.dravono.apps.android.ui.me.language.Header as HeaderItem

import io.reactivex.rxjava3.kotlin.subscribeBy

import logging.Logger

import java.util.Locale

class LanguageViewModel(private val userRepository: ContactRepository,
                        private val utilityRepository: ScanRepository,
                        val context: Context) : StateViewModel<LanguageViewState>() {

    fun loadLanguages() {
        val eventLanguages = eventsRepository.getEventLanguages()

        val sortedLanguages = mutableListOf<LanguageItem>()

        // groupBy yields at most two entries, and sorting by key descending puts true, the event
        // languages, first. If only "en_US" is an event language, the list becomes: event header,
        // English, interface-only header with tooltip, then the rest.
        buildLanguageItems()
                .map { it.copy(isSupportedByEvent = eventLanguages.contains(it.languageEnum.toString())) }
                .groupBy(LanguageOption::isSupportedByEvent)
                .entries
                .sortedByDescending(Map.Entry<Boolean, List<LanguageOption>>::key)
                .also { languages ->
                    // The tooltip is shown on the interface-only header once event languages exist
                    var infoText: String? = null
                    languages.forEach { map ->
                        val isEventLanguage = map.key
                        if (isEventLanguage) {
                            infoText = context.getString(R.string.settings_language_header_interface_only_tooltip)
                        }

                        val header = if (isEventLanguage) {
                            context.getString(R.string.settings_language_header_event)
                        } else {
                            context.getString(R.string.settings_language_header_interface_only)
                        }
                        // The event header never gets a tooltip. The interface-only header gets
                        // one only when an event group came before it, because infoText is set
                        // while that group is handled.
                        sortedLanguages.add(HeaderItem(header, if (isEventLanguage) null else infoText))

                        sortedLanguages.addAll(map.value)
                    }
                }

        postState(LanguageViewState(languageList = sortedLanguages))
    }

    /**
     * Builds the language items sorted by native name, marking the one matching the default locale as active.
     */
    private fun buildLanguageItems(): List<LanguageOption> {
        val locale = Locale.getDefault()
        return LanguageEnum.values()
                .asList()
                .sortedBy { it.languageNameNative }
                .map { languageEnum ->
                    val active = languageEnum.isSame(locale)
                    LanguageOption(languageEnum, active)
                }
    }

    fun updateLanguageSelection(items: List<LanguageItem>?, selectedItem: LanguageOption?) {
        if (items == null) return
        if (selectedItem == null) return

        val updatedItems = mutableListOf<LanguageItem>()

        items.forEach { item ->
            when {
                // Options are compared by native name, so the picked option becomes active and
                // every other option inactive, while headers pass through unchanged. The new state
                // sets only the list, so isLoading, localeChanged and errorMessage go back to
                // their defaults.
                item is LanguageOption && selectedItem.languageEnum.languageNameNative == item.languageEnum.languageNameNative -> {
                    updatedItems.add(item.copy(active = true))
                }
                item is LanguageOption && selectedItem.languageEnum.languageNameNative != item.languageEnum.languageNameNative -> {
                    updatedItems.add(item.copy(active = false))
                }
                else -> {
                    updatedItems.add(item)
                }
            }
        }

        postState(LanguageViewState(languageList = updatedItems))
    }

    fun saveLanguage(languageCode: String, languageCountryCode: String) {
        postState(state.copy(isLoading = true))

        // The name is built as code_country, so "pt" and "BR" give "pt_BR".
        val languageEnum = Core_LanguageEnum.safeValueOf("${languageCode}_$languageCountryCode")
        val updateRequest = Core_UserInput(language = GraphQLInput.optional(languageEnum))


        userRepository.updateUser(updateRequest)
                .subscribeOn(schedulerProvider.io())
                .doOnError {
                    // doOnError runs before the subscriber's onError, so the list is rebuilt from
                    // the default Locale first, dropping the unsaved selection.
                    loadLanguages()
                }
                .subscribeBy(onComplete = {
                    utilityRepository.createLocalizedContext("${languageCode}_$languageCountryCode", context)
                    postState(state.copy(isLoading = false, localeChanged = true))
                }, onError = ::onError)
    }

    private fun onError(e: Throwable) {
        Logger.error(e)
        val errorMessage = exceptionHandler.getErrorMessage(e)
        postState(state.copy(isLoading = false, localeChanged = false, errorMessage = errorMessage))
    }
}
