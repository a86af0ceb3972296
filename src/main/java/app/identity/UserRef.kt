package app.identity

/**
 * Anything that refers to a user: a user alone, a user in an event, or a person shown in a list.
 */
interface UserRef
