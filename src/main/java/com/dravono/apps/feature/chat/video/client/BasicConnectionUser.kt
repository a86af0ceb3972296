/*
 * Minimal user built from an id, name and image that serves as both UserIdentity and Person, with
 * the other profile fields fixed to empty values.
 */
package com.dravono.apps.feature.chat.video.client

import app.contacts2.Person
import app.identity.UserIdentity
import com.dravono.apps.core.ui.model.ConnectionState

class BasicConnectionUser(
    override val id: String,
    override val name: String,
    override val image: String?,
) : UserIdentity, Person {
    override val userId: String
        get() = id

    /**
     * Kotlin requires an override when both supertypes define matchesId, and this one uses the
     * Person version.
     */
    override fun matchesId(id: String) = super<Person>.matchesId(id)
    override val firstName = name
    override val isOnline = false
    override val lastName = ""
    override val company: String?
        get() = null
    override val position: String?
        get() = null
    override val status: ConnectionState?
        get() = null
    override val type: String?
        get() = null


    /**
     * Status is not stored, so the same instance comes back whatever status is passed.
     */
    override fun withStatus(status: ConnectionState?): BasicConnectionUser {
        return this
    }

    /**
     * Equality and hashCode use only id, name and image, as a data class would.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicConnectionUser) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BasicConnectionUser(id=$id, name=$name, image=$image)"
    }
}
