package util

import android.content.res.Resources

/**
 * A helper class which makes string resources available.
 */
class ResourceStrings(private val resources: Resources) {

    /**
     * Computes the quantity string that corresponds to an integer.
     */
    fun getQuantityString(quantityRes: Int, quantity: Int): String {
        // The quantity picks the plural form only; it is not substituted into the text.
        return resources.getQuantityString(quantityRes, quantity)
    }

    /**
     * Retrieves the string that corresponds to a resource.
     */
    fun getString(stringRes: Int): String {
        // Throws when the resource id does not exist.
        return resources.getString(stringRes)
    }

    /**
     * Retrieves the string that corresponds to a resource, with placeholder
     * variables substituted for actual values.
     */
    fun getFormattedString(stringRes: Int, vararg formatArgs: Any?): String {
        // The spread passes each argument separately rather than the array as one value.
        return resources.getString(stringRes, *formatArgs)
    }
}
