/*
 * Supplies carousel pages from a list of Person objects, with one UserProfileFragment per user and
 * the shared event id. Item ids come from each user's id through hashCodeAsLong. remove swaps in a
 * filtered list, so every later user's position shifts down by one.
 */
package com.dravono.apps.feature.people

import androidx.annotation.Keep
import app.contacts2.Person
import app.contacts2.SimpleUser
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import com.dravono.apps.feature.people.person.UserProfileFragment
import java.io.Serializable
import util.hashCodeAsLong

@Keep
class PeopleFragmentFactory(private var users: List<Person>, private val eventId: String?): FragmentFactory, Serializable {

    override fun contains(id: Long): Boolean {
        return users.any { it.id.hashCodeAsLong() == id }
    }

    override val count: Int
        get() = users.size


    override fun getItemId(position: Int): Long {
        // Positions outside 0 until the size yield -1L instead of throwing; createFragment has no
        // such guard.
        return if (position < 0 || position > users.size - 1) {
            -1L
        } else {
            users[position].id.hashCodeAsLong()
        }
    }

    override fun remove(position: Int) {
        users = users.filterIndexed { index, _ -> index != position }
    }

    override fun createFragment(position: Int): UserProfileFragment {
        return UserProfileFragment.newInstance(users[position], eventId)
    }

    companion object {

        fun fromUserIds(userIds: List<String>, eventId: String?): PeopleFragmentFactory {
            val users = userIds.map { SimpleUser(it, "", "", null, null, null, null, false, null) }
            return PeopleFragmentFactory(users, eventId)
        }
    }
}
