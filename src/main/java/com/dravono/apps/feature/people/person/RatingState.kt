/*
 * Tracks which rating hint a person screen shows; PersonViewState defaults to HIDDEN.
 */
package com.dravono.apps.feature.people.person

enum class RatingState {
    HIDDEN,
    RATED,
    NOT_RATED
}
