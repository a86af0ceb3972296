/*
 * Converts one server form fragment into display models, one per field that has a single- or
 * multiple-select definition. toForms first works out, for the whole form, whether the current
 * user created it, has replied, or the form has expired. From these it decides whether each field
 * shows as selectable options or as results. Each field then goes to toSelectField or
 * toMultipleSelectField, which build the options through toOption and, when results are wanted,
 * wrap them with toResultsForm using the reply whose definition id matches the field.
 */
package com.dravono.apps.feature.chat.form

import android.content.res.Resources
import api.graphql.parseOffsetDateTime
import com.dravono.apps.android.coreapi.fragment.FormFragment
import com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition
import com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition
import com.dravono.apps.android.coreapi.fragment.SelectOptionsValue
import com.dravono.apps.android.coreapi.type.Core_FormType
import com.dravono.apps.feature.chat.ChatStrings
import forms.CheckableFormResults
import forms.Checkable as CheckableItem
import forms.CheckableResult
import forms.FormBase
import forms.FormInfo
import forms.ItemsForm
import forms.MultiSelectForm
import forms.SingleSelectForm
import util.ProtoDefaults

class FormMapper(
    private val resources: Resources,
    private val dateProvider: ProtoDefaults,
) {

    private fun toResultsForm(form: ItemsForm, reply: FormFragment.Reply?): CheckableFormResults {
        // Percentages are taken against this reply's unique user count; for example, 3 of 7 users
        // gives 42.857, truncated to 42. With zero users or no total, the percentage is null.
        val count = reply?.uniqueUserReplyCount ?: 0
        // Replies without a select-field text are dropped. With no reply or no reply list, the
        // form's own item titles are shown with no percentage and both flags false.
        val items = reply?.replies?.mapNotNull {
            val totalCount = it.totalCount
            val percentage = if (count > 0 && totalCount != null) totalCount * 100f / count else null
            CheckableResult(
                it.value?.asCore_SelectFieldValue?.text ?: return@mapNotNull null,
                percentage?.toInt(),
                it.isMyOwnReply ?: false,
                it.isCorrectAnswer ?: false,
            )
        } ?: form.items.map { i -> CheckableResult(i.title, null, false, false) }
        return CheckableFormResults(form, items)
    }

    private fun toMultipleSelectField(
        formInfo: FormInfo,
        definition: MultipleSelectFieldDefinition,
        reply: FormFragment.Reply?,
        formResults: Boolean,
    ): FormBase {
        val form = MultiSelectForm(
            formInfo,
            definition.selectOptions.mapTo(mutableListOf()) {
                toOption(it.fragments.selectOptionsValue, definition.id)
            },
        )
        return if (formResults) toResultsForm(form, reply) else form
    }

    private fun toSelectField(
        formInfo: FormInfo,
        definition: SelectFieldDefinition,
        reply: FormFragment.Reply?,
        formResults: Boolean,
    ): FormBase {
        val form = SingleSelectForm(
            formInfo,
            definition.selectOptions.mapTo(mutableListOf()) {
                toOption(it.fragments.selectOptionsValue, definition.id)
            },
        )
        return if (formResults) toResultsForm(form, reply) else form
    }

    private fun toOption(definition: SelectOptionsValue, fieldId: String): CheckableItem {
        // Every option starts with the same two flags, false then true; only the value, field id
        // and text vary.
        return CheckableItem(definition.value, fieldId, definition.text, false, true)
    }

    fun toForms(formFragment: FormFragment): List<FormBase> {

        val creatorIsMe = formFragment.creator.asCore_SelfUser != null
        // True only if some reply group holds the user's own reply; a null list counts as not
        // replied.
        val alreadyReplied = formFragment.replies?.any {
            it.replies.any {
                it.isMyOwnReply == true
            }
        } == true
        val availableUntil = formFragment.availableUntil?.parseOffsetDateTime()
        // A form with no end time never expires.
        val hasExpired =
            if (availableUntil == null) false else availableUntil.isBefore(dateProvider.defaultInstanceT())
        // False only for a quiz-type poll that the user created and may manage; this value also
        // becomes canVote on every field.
        val showResults =
            !(creatorIsMe &&
                    formFragment.isAllowedToManage == true &&
                    formFragment.type == Core_FormType.POLL_QUIZ)
        // Example: another user's open poll that the user has not answered gives false here, so
        // options are shown; replying, expiry or being the creator each switch the form to
        // results.
        val displayResults = creatorIsMe || alreadyReplied || hasExpired || !showResults

        // Fields with neither definition give null and are left out of the list.
        val mapNotNull = formFragment.formFields.mapNotNull {
            val multipleSelectFieldDefinition =
                it.fieldDefinition.fragments.multipleSelectFieldDefinition
            val selectFieldDefinition = it.fieldDefinition.fragments.selectFieldDefinition
            val formInfo = FormInfo(
                id = formFragment.id,
                createdAt = formFragment.createdAt.parseOffsetDateTime(),
                startTime = formFragment.availableFrom?.parseOffsetDateTime(),
                endTime = formFragment.availableUntil?.parseOffsetDateTime(),
                isAllowedToManage = formFragment.isAllowedToManage,
                canVote = showResults,
                title = multipleSelectFieldDefinition?.name
                    ?: selectFieldDefinition?.name
                    ?: resources.getString(ChatStrings.common_poll),
                votersCount = formFragment.uniqueUserRepliesCount ?: 0,
            )

            // A multiple-select definition wins over a single-select one on the same field, and
            // the reply used is the first whose definition of that same kind has the same id.
            multipleSelectFieldDefinition?.let { definition ->
                toMultipleSelectField(
                    formInfo,
                    definition,
                    formFragment.replies?.find {
                        it.definition.fragments.multipleSelectFieldDefinition?.id == multipleSelectFieldDefinition.id
                    },
                    displayResults,
                )
            } ?: selectFieldDefinition?.let { definition ->
                toSelectField(
                    formInfo,
                    definition,
                    formFragment.replies?.find {
                        it.definition.fragments.selectFieldDefinition?.id == selectFieldDefinition.id
                    },
                    displayResults,
                )
            }
        }

        return mapNotNull
    }
}
