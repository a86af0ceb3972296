/*
 * Three expansion states, one of them for items that cannot expand.
 */
package app.filter

enum class ExpandState {
    EXPANDED,
    COLLAPSED,
    NOT_EXPANDABLE
}
