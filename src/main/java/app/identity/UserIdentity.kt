/*
 * Extends UserRef with a user id that cannot be null.
 */
package app.identity

interface UserIdentity : UserRef {
    val userId: String
}
