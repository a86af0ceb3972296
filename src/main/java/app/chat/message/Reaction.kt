/*
 * A named reaction with its character string and a count.
 */
package app.chat.message

data class Reaction(val name: String, val char: String, val count: Int)
