/*
 * Saves an edited profile. Each debounced profile change from a communicator triggers a save that
 * uploads a newly picked picture, sends the user fields, then uploads local custom-field images
 * and sends the valid custom fields for the event person. A new save disposes the one still
 * running, so only the latest edit completes. Progress is published as view states: UPDATING when
 * a save starts, then UPDATED or UPDATE_ERROR with a message. Input.fromNullable leaves null
 * values out of the request, while Input.optional sends them as explicit nulls.
 */
package com.dravono.apps.feature.people.edit

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_CustomFieldChoicesInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldDateInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldNumberInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldTextInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldTextsInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.people.edit.EditProfileViewState.EditProfileState as EditableProfileState
import app.customfield.DateCustomField
import app.customfield.FieldItem
import app.customfield.ImageCustomField
import app.customfield.LongTextCustomField
import app.customfield.MultiSelectCustomField
import app.customfield.MultipleTextCustomField
import app.customfield.NumberCustomField
import app.customfield.SingleSelectCustomField
import app.customfield.TextCustomField
import app.customfield.UrlCustomField
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import util.AppLogger
import util.nullIfEmpty
import util.toUri
import java.util.concurrent.TimeUnit

class EditProfilePresenter(
    private val userRepository: ContactRepository
) : StateViewModel<EditProfileViewState>() {

    /**
     * Set by updateProfile and read by saveProfile. Calling saveProfile before any profile has
     * arrived throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: EditableProfile
    /**
     * The running save chain, kept so that a newer save can dispose it.
     */
    private var profileSubscription: Disposable? = null

    init {
        postState(EditProfileViewState(EditableProfileState.IDLE))
    }

    fun subscribe(communicator: ProfileCommunicator) {
        // The first emitted profile is skipped and later ones are debounced by 100 ms, so a burst
        // of edits yields one save of the last value.
        addDisposable(
            communicator.profileObservable
                .skip(1)
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeBy(onNext = ::updateProfile)
        )
    }

    private fun updateProfile(profile: EditableProfile) {
        this.profile = profile
        saveProfile()
    }

    fun saveProfile() {
        // Disposing first cancels an in-flight save, so its completion or error callback never
        // posts a state.
        profileSubscription?.dispose()

        Logger.debug("Update profile: $profile")

        postState(EditProfileViewState(EditableProfileState.UPDATING))
        // The steps run in order: picture upload, user update, then custom fields. If any step
        // errors, the later ones are skipped and onUpdateError runs. The custom fields come from
        // the stored profile, not from the copy returned by the picture upload.
        profileSubscription = uploadProfilePicture(profile)
            .flatMapCompletable { buildUserInput(it) }
            .andThen(pushUpdatedCustomFields(profile.customFields))
            .subscribeBy(
                onComplete = ::onProfileUpdated,
                onError = ::onUpdateError
            )
    }

    private fun onProfileUpdated() {
        Logger.info("User profile updated!")
        postState(EditProfileViewState(EditableProfileState.UPDATED))
    }

    private fun onUpdateError(error: Throwable) {
        Logger.error(error, "Update profile error!")
        val message = exceptionHandler.getErrorMessage(error)
        postState(EditProfileViewState(EditableProfileState.UPDATE_ERROR, message))
    }

    /**
     * With no new picture the profile passes through unchanged. Otherwise the uploaded URL
     * replaces imageUrl and updatedPicture is cleared.
     */
    private fun uploadProfilePicture(profile: EditableProfile): Single<EditableProfile> =
        profile.updatedPicture
            ?.let {
                userRepository.uploadImage(it)
                    .map { uploadedImageUrl ->
                        profile.copy(imageUrl = uploadedImageUrl, updatedPicture = null)
                    }
            }
            ?: Single.just(profile)

    /**
     * Null custom fields complete at once and nothing is sent. Otherwise all sections are
     * flattened, invalid fields are dropped, fields that map to no input are skipped, and the rest
     * go out in one call whose result is ignored.
     */
    private fun pushUpdatedCustomFields(customFields: EditableCustomFields?): Completable =
        customFields?.let {
            uploadCustomImages(it)
                .map { uploadedProfile ->
                    uploadedProfile.customFields.values.flatten().filter { field -> field.isValid() }
                }
                .map { fields ->
                    fields.mapNotNull(this::toCustomFieldUnionInput)
                }
                .flatMapCompletable {
                    userRepository.updateEventPerson(customFields.eventContext.eventPersonId, it).ignoreElement()
                }
        } ?: Completable.complete()

    private fun toCustomFieldUnionInput(field: FieldItem): Core_CustomFieldUnionInput? {
        // The first of the text, long-text, URL or image values wins. A URL field with a null url
        // yields an empty string rather than null, so a URL field always defines the text input.
        val textInput: Input<Core_CustomFieldTextInput?> = toOptional(((field as? TextCustomField)?.text
                ?: (field as? LongTextCustomField)?.text
                ?: (field as? UrlCustomField)?.let { it.url.orEmpty() }
                ?: (field as? ImageCustomField)?.imageUrl)
                ?.let {
                    Core_CustomFieldTextInput(
                        value = Input.optional(it.nullIfEmpty())
                    )
                }
        )

        // A single select always yields a list, empty when nothing is selected, so its choices
        // input is always defined. A multi select with null selectedValues leaves the input
        // absent.
        val choicesInput: Input<Core_CustomFieldChoicesInput?> = toOptional(((field as? SingleSelectCustomField)?.collectIds()
                ?: (field as? MultiSelectCustomField)?.selectedValues?.map { it.id })
                ?.let {
                    Core_CustomFieldChoicesInput(
                        keys = it
                    )
                }
        )

        // All values of a multiple-text field go into one Core_CustomFieldTextsInput, wrapped in a
        // one-element list.
        val textsInput: Input<List<Core_CustomFieldTextsInput>?> = toOptional((field as? MultipleTextCustomField)
                ?.values
                ?.let {
                    Core_CustomFieldTextsInput(
                        values = Input.optional(it)
                    )
                }?.let {
                    listOf(it)
                }
        )

        val number = (field as? NumberCustomField)?.number
        // Absent both for fields that are not number fields and for number fields with no number.
        val numberInput: Input<Core_CustomFieldNumberInput?> = (if (field is NumberCustomField) toOptional(number?.let { Core_CustomFieldNumberInput(value = it) }) else null)
            ?: Input.absent()

        val dateInput: Input<Core_CustomFieldDateInput?> = toOptional(
            (field as? DateCustomField)
                ?.date
                ?.let {
                    Core_CustomFieldDateInput(it.toOffsetDateTime().toString())
                }
        )

        val inputs = listOf(textInput, choicesInput, textsInput, numberInput, dateInput)
        // A field for which no input is defined can't be sent
        if (inputs.none { it.defined }) {
            val message = "Can't save the custom field: $field"

            Logger.warn(message)
            AppLogger.logMessage(message)

            // Returning null lets mapNotNull in pushUpdatedCustomFields drop this field, so the
            // other fields are still saved.
            return null
        }

        // Only the slots matching the field's type can be defined; the others stay absent.
        return Core_CustomFieldUnionInput(
            definitionId = field.id,

            choices = choicesInput,
            text = textInput,
            texts = textsInput,
            number = numberInput,
            date = dateInput
        )
    }

    private fun SingleSelectCustomField.collectIds(): List<String> =
        listOfNotNull(selectedValue?.id)

    /**
     * Fields are matched by id. A field with no uploaded counterpart is kept as it is, and the
     * section keys are preserved.
     */
    private fun replaceUploadedImage(fields: EditableCustomFields, uploadedImages: List<FieldItem>): EditableCustomFields {
        val updatedCustomFields = fields.customFields.mapValues { customField ->
            customField.value.map { field ->
                uploadedImages.find { it.id == field.id } ?: field
            }
        }
            .toMap(HashMap())

        return fields.copy(customFields = updatedCustomFields)
    }

    /**
     * Image URLs starting with "http", which includes "https", count as remote and are skipped, as
     * are null URLs. With no local images the merge is empty, toList emits an empty list and the
     * fields come back unchanged. Merged uploads may finish in any order, and replaceUploadedImage
     * matches by id, so the order does not matter.
     */
    private fun uploadCustomImages(fields: EditableCustomFields): Single<EditableCustomFields> {
        // Only images that are not remote yet need to be uploaded
        return Single.merge(fields.customFields.values.flatten().filterIsInstance<ImageCustomField>()
            .filter { it.imageUrl?.startsWith("http") == false }
            .mapNotNull { imageField ->
                imageField.imageUrl
                    ?.takeUnless { it.startsWith("http") }
                    ?.let {
                        userRepository.uploadImage(it.toUri())
                            .map { uploadedUrl ->
                                imageField.copy(imageUrl = uploadedUrl)
                            }
                    }
            })
            .toList()
            .map { uploaded -> replaceUploadedImage(fields, uploaded) }
    }

    private fun buildUserInput(profile: EditableProfile): Completable {
        // Null social media leaves socialNetworks absent below, while an empty list is still sent.
        val socialNetworksInput = profile.socialMedia?.map { it.toSocialNetworkInput() }
        // Both a mobile and a landline entry are always sent, and a null number goes out as an
        // explicit null.
        val phoneNumberInput = listOf(
            Core_PhoneNumberInput(
                `type` = Core_PhoneNumberEnum.MOBILE,
                number = Input.optional(profile.mobileNumber)
            ),
            Core_PhoneNumberInput(
                `type` = Core_PhoneNumberEnum.LANDLINE,
                number = Input.optional(profile.landlineNumber)
            )
        )

        val addressInput = profile.address
            ?.nullIfEmpty()
            ?.toAddressInput()
        // First and last name are always sent, even when null. The toOptional fields are left out
        // when null. addresses is always defined and becomes an empty list when there is no usable
        // address.
        val userInput = Core_UserInput(
            firstName = Input.optional(profile.firstName),
            lastName = Input.optional(profile.lastName),
            email = toOptional(profile.email),
            jobTitle = toOptional(profile.job),
            photoUrl = toOptional(profile.imageUrl),
            organization = toOptional(profile.company),
            websiteUrl = toOptional(profile.website),
            addresses = Input.optional(listOfNotNull(addressInput)),

            phoneNumbers = toOptional(phoneNumberInput),
            socialNetworks = toOptional(socialNetworksInput),
            biography = toOptional(profile.biography)
        )

        // saveProfile chains the custom-field step after this Completable.
        return userRepository.updateUser(userInput)
    }

    /**
     * Null becomes an absent input that is left out of the request; any other value is defined.
     */
    private fun <T> toOptional(value: T?): Input<T> = Input.fromNullable(value)
}
