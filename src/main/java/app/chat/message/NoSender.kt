/*
 * Stateless Section singleton; every reference is the same instance.
 */
package app.chat.message

object NoSender : Section()
