/*
 * Declares an object that exposes its display name as a string.
 */
package app.identity

interface Identifiable {
    val displayName: String
}
