/*
 * Adds an ordered list of selectable options to form metadata.
 */
package forms

interface ItemizedForm : FormData {
    val items: List<Checkable>
}
