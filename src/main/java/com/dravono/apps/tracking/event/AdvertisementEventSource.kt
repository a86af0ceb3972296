package com.dravono.apps.tracking.event

/**
 * What the advertisement was closed or opened by; [text] is the trigger sent with the event.
 */
enum class AdvertisementEventSource(val text: String) {
    EXPIRED("expired"),
    LEARN_MORE("learn_more"),
    IMAGE("image"),
    SKIP("skip")
}
