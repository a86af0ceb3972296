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
import graphql.GraphQLInput
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.contacts2.OcrContact
import util.nullIfEmpty
import util.nullIfEmptyCollection

class OcrViewModel(
    private val userRepository: ContactRepository
) : StateViewModel<OCRViewState>() {

    private var cardId: String? = null

    /**
     * The screen starts in a loading state before any upload or OCR result arrives.
     */
    init {
        postState(OCRViewState(person = null, isLoading = true, contactCreated = false))
    }

    fun submitContact(contact: OcrContact) {
        postState(OCRViewState(person = contact, isLoading = true, contactCreated = false))
        // Missing numbers give null entries here, so the phones list may hold nulls.
        val mobilePhone = contact.mobile?.let {
            Core_PhoneNumberInput(
                type = Core_PhoneNumberEnum.MOBILE,
                phone = GraphQLInput.optional(it)
            )
        }
        val landLinePhone = contact.landline?.let {
            Core_PhoneNumberInput(
                type = Core_PhoneNumberEnum.LANDLINE,
                phone = GraphQLInput.optional(it)
            )
        }
        val person = Core_PersonInput(
            firstName = GraphQLInput.optional(contact.firstName),
            lastName = GraphQLInput.optional(contact.lastName),
            email = GraphQLInput.optional(contact.email.nullIfEmpty()),
            company = GraphQLInput.optional(contact.company.nullIfEmpty()),
            position = GraphQLInput.optional(contact.position.nullIfEmpty()),
            phones = GraphQLInput.optional(listOf(mobilePhone, landLinePhone).nullIfEmptyCollection()),
            website = GraphQLInput.optional(contact.website.nullIfEmpty())
        )
        // cardId is null unless a scan upload has succeeded first, so a contact submitted without
        // a scan has no card.
        userRepository.createContact(cardId, person, eventId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onCreateContactError, onSuccess = ::onContactCreated)
    }

    fun loadScannedCard(scannedCardUri: Uri) {
        // The upload must finish before OCR runs, because the OCR mutation needs the card id the
        // upload returns.
        userRepository.uploadImage(scannedCardUri)
            .flatMap { cardId ->
                this@OcrViewModel.cardId = cardId
                return@flatMap userRepository.createOcrContact(cardId)
            }
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onOCRError, onSuccess = ::onPersonInfo)
    }

    private fun onPersonInfo(data: CreateOCRContactMutation.Data) {
        // If the response has no person fragment, no state is posted and the screen stays loading.
        data.contact?.fragments?.oCRPersonInfoFragment?.let {
            postState(
                OCRViewState(
                    person = OcrContact.fromFragment(it),
                    isLoading = false,
                    contactCreated = false
                )
            )
        }
    }

    /**
     * The previous person and flags are kept, so the user can still edit what was already shown.
     */
    private fun onOCRError(error: Throwable) {
        Logger.d(error, "Error creating the OCR contact!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(
            state.copy(
                isLoading = false,
                errorCode = OcrError.CREATE_OCR_ERROR,
                errorMessage = errorMessage
            )
        )
    }

    /**
     * A missing id from the server becomes an empty string rather than null.
     */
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

        // Falls back to the generic handler message when the error is not a GraphQL error or
        // carries no validation message.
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
        // The "validationErrors" key is looked up twice: once inside the extensions map, then
        // inside that filtered map, to reach the list of error maps.
        val validationErrors = extensions?.filter { it.key == "validationErrors" } as? LinkedHashMap<*, *>
        val firstValidationError = (validationErrors
            ?.filter { it.key == "validationErrors" }
            ?.values
            ?.firstOrNull() as? ArrayList<*>)
            ?.toArray()
            ?.firstOrNull() as? LinkedHashMap<*, *>
        // Only the "message" entry of the first validation error replaces the generic message.
        firstValidationError?.forEach { (key, value) ->
            if (key == "message") {
                errorMessage = value.toString()
            }
        }

        postState(
            state.copy(
                isLoading = false,
                errorCode = OcrError.CREATE_CONTACT_ERROR,
                errorMessage = errorMessage
            )
        )
    }

    /**
     * The parameter is only stored through setEventId; no error is posted here.
     */
    fun reportError(eventId: String?) {
        setEventId(eventId)
    }
}
