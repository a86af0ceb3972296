/*
 * Loads the people linked to one tag and publishes them as a paging state. The repository query
 * runs on the IO scheduler, and each stored contact becomes either a user or a connection model.
 * The result is delivered on the main scheduler, where a state holding either the list or an error
 * message is posted. tag is read by load and by the error log, so it must be assigned before load
 * is called.
 */
package com.dravono.apps.android.ui.contacts

import app.contact.db.Contact
import app.contact.db.ContactType
import app.contacts.ConnectionContact
import app.contacts.UserContact
import app.contacts2.Person
import logging.Logger
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.model.ConnectionState
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * ViewModel for loading connections associated to a single tag.
 */
class TagContactsViewModel(private val usersRepository: ContactRepository) : StateViewModel<SimplePagingState<Person>>() {

    /**
     * Reading this before it is assigned throws, so callers set it before calling load.
     */
    lateinit var tag: String

    /**
     * Loads all contacts for the [tag].
     */
    fun load() {
        usersRepository.getConnectionsByTag(tag)
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { it.mapNotNull { contact -> contact.toContact() } }
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(::onError, ::onContacts)
    }

    private fun onContacts(items: List<Person>) {
        postState(SimplePagingState(items))
    }

    /**
     * The error is logged together with the tag, turned into a readable message by the exception
     * handler, and posted as a state with only that message.
     */
    private fun onError(error: Throwable) {
        Logger.d(error, "Error loading users by tag: $tag")
        val message = exceptionHandler.getErrorMessage(error)
        postState(SimplePagingState(errorMessage = message))
    }

    /**
     * Both branches copy the same fields. A USER row keeps its id as userId and a CONTACT row as
     * contactId, the status goes through ConnectionState.fromState, and type is left null. Because
     * this when is an expression with no else, any new ContactType value needs its own branch
     * here.
     */
    private fun Contact.toContact(): Person {
        return when (this.type) {
            ContactType.USER -> UserContact(
                    userId = this.id,
                    firstName = this.firstName,
                    lastName = this.lastName,
                    position = this.position,
                    company = this.company,
                    image = this.image,
                    status = ConnectionState.fromState(this.status),
                    connected = this.connected,
                    type = null
            )
            ContactType.CONTACT -> ConnectionContact(
                    contactId = this.id,
                    firstName = this.firstName,
                    lastName = this.lastName,
                    position = this.position,
                    company = this.company,
                    image = this.image,
                    status = ConnectionState.fromState(this.status),
                    connected = this.connected,
                    type = null
            )
        }
    }

}
