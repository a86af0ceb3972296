/*
 * Names three card sizes, BIG, SMALL and CARD, with no further data.
 */
package com.dravono.apps.feature.community.model

enum class GroupCardSize {
    BIG, SMALL, CARD
}
