package com.dravono.apps.feature.sessions.list

import com.jakewharton.rxrelay3.BehaviorRelay

/**
 * The scroll position of a program list, with no value until one is given.
 */
class ScrollCommunicator {
    val scrollPosition: BehaviorRelay<Int> = BehaviorRelay.create()
}
