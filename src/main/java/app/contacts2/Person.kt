/*
 * Defines the shared shape of a person entry, combining identity, list-item, identifiable and
 * serializable contracts; each implementation supplies its own id and its own status-replacing
 * copy.
 */
package app.contacts2

import com.dravono.apps.core.ui.base.Identifiable
import com.dravono.apps.core.ui.model.ConnectionState
import app.identity.UserRef
import app.people.PeopleItem
import java.io.Serializable

/**
 * Person-like item with name, job and connection details.
 */
interface Person : UserRef, PeopleItem, Identifiable, Serializable {
    val firstName: String
    val lastName: String
    val position: String?
    val company: String?
    val image: String?
    val status: ConnectionState?
    val type: String?
    val userId: String?
    val isOnline: Boolean

    /**
     * Joins with one space, so "Ana" and "" give "Ana ".
     */
    val name: String
        get() = "$firstName $lastName"

    fun withStatus(status: ConnectionState?): Person

    /**
     * By default this matches only the id; implementations may match more ids.
     */
    fun matchesId(id: String): Boolean {
        return this.id == id
    }
}
