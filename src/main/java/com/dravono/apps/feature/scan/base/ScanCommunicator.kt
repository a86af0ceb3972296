/*
 * Carries the contact-created flag; the behavior relay replays its latest value to each new
 * subscriber and never terminates.
 */
package com.dravono.apps.feature.scan.base

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class ScanCommunicator {

    private val contactCreatedRelay = BehaviorRelay.create<Boolean>()
    val contactCreated: Observable<Boolean>
        get() = contactCreatedRelay

    fun notifyCreated(created: Boolean) {
        contactCreatedRelay.accept(created)
    }
}
