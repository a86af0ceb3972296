package app.customfield

/**
 * Field types that expose their content as a list of strings through values.
 */
sealed class DateFieldItemAlias : FieldItem() {
    abstract val values: List<String>
}
