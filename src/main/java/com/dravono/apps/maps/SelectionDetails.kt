/*
 * A name plus optional extra text, description and exhibitor ids for a selection.
 */
package com.dravono.apps.maps

data class SelectionDetails (
    val name: String,
    val additionalText: String?,
    val description: String?,
    val exhibitorDetails: ExhibitorDetails?
)
