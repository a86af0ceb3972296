/*
 * Sealed serializable base; subclasses supply a title and a focus flag.
 */
package app.contacts2

import java.io.Serializable

sealed class SealedAddressBase : Serializable {
    abstract val title: String
    abstract val isFocused: Boolean
}
