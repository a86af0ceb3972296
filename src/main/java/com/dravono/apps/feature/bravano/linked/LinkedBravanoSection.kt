/*
 * Holds linked bravano rows and whether a see-more option should show.
 */
package com.dravono.apps.feature.bravano.linked

import exhibitor.ExhibitorItem

data class LinkedBravanoSection(val bravano: List<ExhibitorItem>, val shouldDisplaySeeMore: Boolean)
