package app.contact.db

import ed.b_2
import ed.u_2

/**
 * Tag storage; tags are read as a list and saved one at a time.
 */
interface TagRepository {
    fun sync(): b_2

    fun getTags(): u_2<List<ContactTag>>

    fun saveTag(tag: ContactTag): b_2
}
