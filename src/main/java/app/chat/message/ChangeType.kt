/*
 * Enumerates three change kinds: NEW, UPDATED and DELETED, in that order.
 */
package app.chat.message

enum class ChangeType {
    NEW, UPDATED, DELETED,
}
