/*
 * Tags field state with a hint, the hint's optional source type, and a nullable tag list.
 */
package app.contacts2

import com.dravono.apps.core.ui.utils.UserTagType

data class TagsEdit(
    override val title: String,
    val hint: String,
    val hintSource: UserTagType?,
    val tags: List<String>?,
    override val isFocused: Boolean,
) : SealedAddressBase()
