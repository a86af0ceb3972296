/*
 * Kinds of filter, stored as type by FlatFilter and TreeFilter.
 */
package app.filter

enum class FilterType {
    TAGS,

    LIST_MULTIPLE_CHOICE,
}
