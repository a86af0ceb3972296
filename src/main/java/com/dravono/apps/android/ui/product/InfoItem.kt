/*
 * Bundles an optional description, tags and custom fields into one list item.
 */
package com.dravono.apps.android.ui.product

import app.customfield.FieldItem
import com.dravono.apps.core.ui.adapter.tags.TextTag

data class InfoItem(
  val description: String?,
  val tags: List<TextTag>?,
  val customFields: List<FieldItem>?
) : IdentifiedItem() {
  /**
   * Returns null when nothing would show: the description is null or blank and both lists are null
   * or empty.
   */
  fun orNullIfEmpty(): InfoItem? {
    if (description.isNullOrBlank() && tags.isNullOrEmpty() && customFields.isNullOrEmpty()) {
      return null
    }
    return this
  }
}
