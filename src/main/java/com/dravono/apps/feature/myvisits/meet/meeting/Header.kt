/*
 * Sticky day header in the meetings list, holding display text, the date and a nullable
 * availability flag. Its id is the text itself. Equality covers all three fields, with a null flag
 * adding 0 to the hash.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.LocalDate as DateValue
import ui.sticky.StickyHeaderItem

/**
 * Sticky header item of a day in the meetings list
 */
class Header(override val text: String, val day: DateValue, val isAvailable: Boolean?) : MeetingListItem(), StickyHeaderItem, Identifiable {
    /**
     * The id depends on the text only, so two headers with the same text share an id even when
     * their days differ.
     */
    override val id: String = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (text != other.text) return false
        if (day != other.day) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + day.hashCode()
        // The multiplier 31 folds each field into the hash in turn, and a null flag adds 0, in
        // line with equals treating null as its own value.
        result = 31 * result + (isAvailable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Header(text=$text, day=$day, isAvailable=$isAvailable)"
    }


}
