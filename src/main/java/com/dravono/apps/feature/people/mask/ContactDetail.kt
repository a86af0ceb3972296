/*
 * Pairs an icon resource with a field's old and new text.
 */
package com.dravono.apps.feature.people.mask

data class ContactDetail(
    val icon: Int,
    val oldData: String?,
    val newData: String?
)
