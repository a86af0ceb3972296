/*
 * Sealed base for field items that expose their contents as string lists.
 */
package app.customfield

sealed class TagsCustomField : FieldItem() {
    abstract val values: List<String>
}
