/*
 * Runs the OCR card flow. loadScannedCard uploads the image, keeps the returned cardId, requests
 * an OCR contact and posts the recognized person. submitContact turns the edited contact into a
 * GraphQL person input and creates the contact with that cardId. Both chains do their work on the
 * IO scheduler and deliver results on the main scheduler, and every result posts a new
 * OCRViewState. If submitContact runs before an upload has succeeded, cardId is still null when it
 * reaches createContact.
 */
package com.dravono.apps.feature.scan.card.edit

import android.net.Uri
import api.graphql.GraphQlException
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.CreateOCRContactMutation
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.contacts2.OCRContact
import util.nullIfEmpty
import util.nullIfEmptyCollection

class OcrViewModel(
    private val userRepository: ContactRepository
) : StateViewModel<OCRViewState>() {

    /**
     * This is set only inside loadScannedCard's flatMap, after the upload succeeds, and stays null
     * until then.
     */
    private var cardId: String? = null

    init {
        // The screen starts in a loading state with no person and stays there until the OCR result
        // or an error is posted.
        postState(OCRViewState(person = null, isLoading = true, contactCreated = false))
    }

    fun submitContact(contact: OCRContact) {
        // The submitted contact stays visible while the create request runs.
        postState(OCRViewState(person = contact, isLoading = true, contactCreated = false))
        // A missing number gives no entry in the phones list.
        val mobilePhone = contact.mobile?.let {
            Core_PhoneNumberInput(
                type = Core_PhoneNumberEnum.MOBILE,
                number = Input.optional(it)
            )
        }
        val landLinePhone = contact.landline?.let {
            Core_PhoneNumberInput(
                type = Core_PhoneNumberEnum.LANDLINE,
                number = Input.optional(it)
            )
        }
        // listOfNotNull drops any absent number. With only a mobile, the list has one MOBILE
        // entry. With neither number, the list is empty before nullIfEmptyCollection is applied.
        val person = Core_PersonInput(
            firstName = Input.optional(contact.firstName),
            lastName = Input.optional(contact.lastName),
            email = Input.optional(contact.email.nullIfEmpty()),
            organization = Input.optional(contact.company.nullIfEmpty()),
            jobTitle = Input.optional(contact.position.nullIfEmpty()),
            phoneNumbers = Input.optional(listOfNotNull(mobilePhone, landLinePhone).nullIfEmptyCollection()),
            websiteUrl = Input.optional(contact.website.nullIfEmpty())
        )
        // cardId is passed as it stands and may still be null here.
        userRepository.createContact(cardId, person, eventIdOrNull)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onCreateContactError, onSuccess = ::onContactCreated)
    }

    fun loadScannedCard(scannedCardUri: Uri) {
        userRepository.uploadImage(scannedCardUri)
            .flatMap { cardId ->
                this@OcrViewModel.cardId = cardId
                // cardId is stored before the OCR call, so a later submitContact can still use it
                // even if OCR recognition fails.
                return@flatMap userRepository.createOcrContact(cardId)
            }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onOCRError, onSuccess = ::onPersonInfo)
    }

    private fun onPersonInfo(data: CreateOCRContactMutation.Data) {
        // If contact, fragments or the fragment is null, no state is posted and the previous
        // loading state remains.
        data.contact?.fragments?.oCRPersonInfoFragment?.let {
            postState(
                OCRViewState(
                    person = OCRContact.fromPersonInfo(it),
                    isLoading = false,
                    contactCreated = false
                )
            )
        }
    }

    private fun onOCRError(error: Throwable) {
        Logger.d(error, "Error creating the OCR contact!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // copy keeps the current person and contactCreated values and changes only the loading
        // flag and the error fields.
        postState(
            state.copy(
                isLoading = false,
                errorCode = OcrError.CREATE_OCR_ERROR,
                errorMessage = errorMessage
            )
        )
    }

    private fun onContactCreated(data: CreateContactMutation.Data) {
        postState(
            OCRViewState(
                person = state.person?.copy(id = data.core_createContact?.id.orEmpty()),
                isLoading = false,
                contactCreated = true
            )
        )
    }

    private fun onCreateContactError(error: Throwable) {
        Logger.d(error, "Error creating the contact!")

        // This starts with the handler's generic message, which any failed cast or missing key
        // below leaves in place.
        val graphQlException = error as? GraphQlException
        var errorMessage = exceptionHandler.getErrorMessage(error)

        // Prefer the message of the first validation error from the GraphQL extensions, if any.
        val extensions = graphQlException
            ?.errors
            ?.firstOrNull()
            ?.customAttributes
            ?.filter { it.key == "extensions" }
            ?.values
            ?.firstOrNull() as? LinkedHashMap<*, *>
        // Filtering a Map returns a LinkedHashMap, so this keeps only the "validationErrors"
        // entry, which the next step reads as a list.
        val validationErrors = extensions?.filter { it.key == "validationErrors" } as? LinkedHashMap<*, *>
        // For extensions of {validationErrors=[{message=Email invalid}]}, this yields the map
        // {message=Email invalid}.
        val firstValidationError = (validationErrors
            ?.filter { it.key == "validationErrors" }
            ?.values
            ?.firstOrNull() as? ArrayList<*>)
            ?.toArray()
            ?.firstOrNull() as? LinkedHashMap<*, *>
        // In that example, errorMessage becomes "Email invalid".
        firstValidationError?.forEach { (key, value) ->
            if (key == "message") {
                errorMessage = value.toString()
            }
        }

        // Unlike a successful create, the error path keeps the person, so the user's edits remain
        // on screen.
        postState(
            state.copy(
                isLoading = false,
                errorCode = OcrError.CREATE_CONTACT_ERROR,
                errorMessage = errorMessage
            )
        )
    }

    fun reportError(eventId: String?) {
        setEventId(eventId)
    }
}
