package com.dravono.apps.feature.scan.base

import app.contacts2.SimpleEventPerson

/**
 * A code scanned with no network, kept to be sent later.
 */
data class OfflineResult(val code: String) : ScanResult()

/**
 * A code that names a user of the app.
 */
data class PersonResult(val userId: String) : ScanResult()

/**
 * A code that names a person of an event who is not a user.
 */
data class EventPersonResult(val eventPerson: SimpleEventPerson) : ScanResult()

/**
 * A code that is a link to open.
 */
data class UrlResult(val url: String) : ScanResult()
