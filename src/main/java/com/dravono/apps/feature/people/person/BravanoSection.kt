package com.dravono.apps.feature.people.person

import bravano.ExhibitorListSection

data class BravanoSection(
    val wrapped: ExhibitorListSection
) : PersonCard() {
    /**
     * View type 6 sorts bravano between details (5) and company (8).
     */
    override val viewType: Int = 6
}
