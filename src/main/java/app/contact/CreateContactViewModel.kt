/*
 * Builds a person input from the entered name, email and phone, sends it through the contact
 * repository and reports progress as view states. A call is ignored while a request is in flight.
 * On success the created contact is stored before the created state is posted; on failure the
 * exception handler's message is posted.
 */
package app.contact

import app.contacts2.SimpleContact
import app.datetime.toPersonItemWithId
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.nullIfEmptyCollection

class CreateContactViewModel(private val userRepository: ContactRepository) : StateViewModel<CreateContactViewState>() {

    private var isLoading = false
    var createdContact: SimpleContact? = null
        private set

    fun createContact(firstName: String, lastName: String, email: String?, phone: String?) {
        if (isLoading) return
        this.postState(CreateContactViewState(isLoading = true, isCreated = false))
        // Only a non-null phone becomes a single mobile entry; without one, listOfNotNull yields
        // an empty list, which is then passed through nullIfEmptyCollection.
        val phoneNumber = if (phone != null) {
            Core_PhoneNumberInput(
                Core_PhoneNumberEnum.MOBILE,
                number = Input.optional(phone)
            )
        } else null

        val contact = Core_PersonInput(
                Input.optional(firstName),
                Input.optional(lastName),
                Input.optional(email),
                phoneNumbers = Input.optional(listOfNotNull(phoneNumber).nullIfEmptyCollection())
        )
        // track holds the subscription; doFinally clears the flag after success, error or
        // disposal, so a later call can run again.
        this.track(
            userRepository.createContact(null, contact, null)
                .subscribeOn(schedulerProvider.background())
                .doOnSubscribe { _ -> isLoading = true }
                .doFinally { isLoading = false }
                .subscribeBy(this::onUserCreateError, this::onUserCreated)
        )
    }

    private fun onUserCreateError(e: Throwable) {
        val errorMessage = this.exceptionHandler.getErrorMessage(e)
        this.postState(CreateContactViewState(isLoading = false, isCreated = false, errorMessage))
    }

    private fun onUserCreated(data: CreateContactMutation.Data) {
        val user = data.core_createContact
        val id = user?.id
        val person = user?.fragments?.basicPersonInfo
        // createdContact stays null when the response lacks the contact, its id or its person
        // fragment, yet creation is still reported; it is set before posting so observers can read
        // it.
        createdContact = if (user != null && id != null && person != null) {
            person.toPersonItemWithId(id)
        } else null
        this.postState(CreateContactViewState(isLoading = false, isCreated = true))
    }

}
