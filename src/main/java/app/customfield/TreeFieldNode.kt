/*
 * Holds one tree node's id and the text shown for it.
 */
package app.customfield

data class TreeFieldNode(
    val id: String,
    val text: String
)
