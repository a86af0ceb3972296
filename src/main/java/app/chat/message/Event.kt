/*
 * Event profile holding an id, a name and an optional image.
 */
package app.chat.message

data class Event(override val id: String, override val name: String, override val image: String?) : Profile()
