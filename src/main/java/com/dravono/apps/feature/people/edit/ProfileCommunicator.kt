/*
 * Holds the profile being edited in a BehaviorRelay, so each subscriber gets the latest profile
 * when it subscribes and every change after that. setProfile must be called first because it
 * creates the relay, and later calls only push a new value. Calling updateProfile or reading
 * currentProfile before then throws, because the relay is still uninitialized.
 */
package com.dravono.apps.feature.people.edit

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import app.customfield.FieldItem

class ProfileCommunicator {
    private lateinit var relay: BehaviorRelay<EditableProfile>

    val currentProfile: EditableProfile
        get() = relay.value ?: throw KotlinNullPointerException()

    val profileObservable: Observable<EditableProfile>
        get() = relay

    fun setProfile(profile: EditableProfile) {
        if (this::relay.isInitialized) {
            updateProfile(profile)
        } else {
            relay = BehaviorRelay.createDefault(profile)
        }
    }

    fun updateProfile(profile: EditableProfile) {
        relay.accept(profile)
    }

    /**
     * Rebuilds each section's list with the field of the matching id swapped in, then publishes a
     * copied profile; a profile without custom fields is left alone.
     */
    fun replaceCustomField(customField: FieldItem) {
        val currentProfile = this.currentProfile.customFields ?: return
        val replacedFields = currentProfile.customFields.mapValues { entry ->
            entry.value.map {
                if (it.id == customField.id) {
                    customField
                } else {
                    it
                }
            }
        }
        updateProfile(this.currentProfile.copy(customFields = currentProfile.copy(customFields = HashMap(replacedFields))))
    }
}
