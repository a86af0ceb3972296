/*
 * Sealed base of list items, each giving a string key.
 */
package exhibitor

sealed class ExhibitorItem {
    abstract val distinctBy: String
}
