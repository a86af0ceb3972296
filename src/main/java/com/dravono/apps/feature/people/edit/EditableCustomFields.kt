/*
 * Groups custom field lists by key for one event context, so they can be serialized.
 */
package com.dravono.apps.feature.people.edit

import app.customfield.FieldItem
import java.io.Serializable

data class EditableCustomFields(
    val eventContext: EventContext,
    val customFields: HashMap<String?, List<FieldItem>>
) : Serializable {
    fun getCustomFieldKeys(): List<String> {
        // Null keys are dropped; key order follows HashMap iteration.
        return customFields.keys.filterNotNull()

    }
}
