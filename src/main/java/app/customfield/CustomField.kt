/*
 * Sealed base whose subclasses each supply a displayable text string.
 */
package app.customfield

sealed class CustomField : FieldItem() {
    abstract val text: String
}
