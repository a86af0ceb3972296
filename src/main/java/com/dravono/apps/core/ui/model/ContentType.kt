/*
 * Three content kinds that carry no data and are compared only by identity.
 */
package com.dravono.apps.core.ui.model

enum class ContentType {
    TEXT, TAGS, NO_FOCUS
}
