/*
 * Shares a Mask between publishers and observers through a BehaviorRelay, so each new subscriber
 * first receives the latest published mask.
 */
package com.dravono.apps.feature.people.person

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.feature.people.mask.Mask
import io.reactivex.rxjava3.core.Observable

class PersonMaskRelay {

    private val maskedPersonRelay = BehaviorRelay.create<Mask>()

    fun observeMask(): Observable<Mask> {
        return maskedPersonRelay
    }

    fun publishMask(mask: Mask) {
        maskedPersonRelay.accept(mask)
    }
}
