/*
 * Base for chat form list rows. It wraps each subtype's body layout in a shared form shell and
 * fills that shell's title, date subtitle, vote and deadline summary, submit tint and loading
 * state. Subclasses build their view through the companion inflate and pass it to the constructor
 * with a FormCallbacks. Each subclass calls bindCommon from its own bind before filling its body,
 * and reports user changes through formCallbacks as a new ItemsForm.
 */
package chat.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflateLayout
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatPlurals
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import forms.FormBase
import forms.ItemsForm
import theme.ColorScheme
import app.time.DateDiff
import org.threeten.bp.ZonedDateTime

abstract class BaseFormViewHolder<FORM : FormBase>(
    view: View,
    private val callbacks: FormCallbacks,
) : BaseViewHolder<FORM>(view) {

    companion object {
        /**
         * Inflates the shared item_form shell under parent, then inflates layoutRes into its
         * container frame, attached. The returned view holds both, so the field lookups below find
         * shell and body views alike.
         */
        fun inflate(parent: ViewGroup, layoutRes: Int): View {
            val view = parent.inflateLayout(ChatLayouts.item_form)
            view.findViewById<FrameLayout>(ChatResourceIds.container).inflateView(layoutRes, true)
            return view
        }
    }

    private val separator: View = view.findViewById(ChatResourceIds.separator)
    private val titleText: TextView = view.findViewById(ChatResourceIds.title)
    private val subtitleText: TextView = view.findViewById(ChatResourceIds.subtitle)
    private val descriptionText: TextView = view.findViewById(ChatResourceIds.description)
    protected val submitButton: Button = view.findViewById(ChatResourceIds.submitButton)
    protected val infoText: TextView = view.findViewById(ChatResourceIds.infoText)
    private val loader: View = view.findViewById(ChatResourceIds.loader)
    private val container: FrameLayout = view.findViewById(ChatResourceIds.container)

    /**
     * Open so a subclass can route changes elsewhere; by default it returns the callbacks passed
     * to the constructor.
     */
    protected open val formCallbacks: FormCallbacks get() = callbacks

    /** The time the form's end time is checked against. */
    protected val currentDate: ZonedDateTime get() = ZonedDateTime.now()

    /** Builds the vote count and end-time summary shown under the form title. */
    private fun buildDescription(item: FORM): String {
        // The result joins the vote count with, only when endTime is set, a separator and then
        // either the ended text or a remaining-time plural.
        return buildString {
            append(
                getViewHolderContext().getString(
                    ChatStrings.form_votes,
                    item.votersCount.toString()
                )
            )

            item.endTime?.let { endTime ->
                append(" \u00b7 ")
                if (endTime.isBefore(currentDate)) {
                    append(getViewHolderContext().getString(ChatStrings.form_ended))
                } else {
                    val diff = DateDiff.between(currentDate, endTime)
                    val diffSeconds = diff.primaryAmount.toInt()
                    val diffHours = diff.secondaryAmount.toInt()
                    // The primary amount is used whenever it is above zero, and the secondary
                    // amount only when it is not. The chosen amount is truncated to Int and passed
                    // as both the plural quantity and the format argument.
                    if (diff.primaryAmount > 0) {
                        append(
                            getViewHolderContext().resources.getQuantityString(
                                ChatPlurals.form_time_left_primary,
                                diffSeconds,
                                diffSeconds
                            )
                        )
                    } else {
                        append(
                            getViewHolderContext().resources.getQuantityString(
                                ChatPlurals.form_time_left_secondary,
                                diffHours,
                                diffHours
                            )
                        )
                    }
                }
            }
        }
    }

    open fun bindCommon(item: FORM, coloring: ColorScheme) {
        titleText.text = item.title
        titleText.setTextColor(coloring.textColor)
        // The subtitle dates the form by startTime, falling back to createdAt when startTime is
        // null.
        subtitleText.text = setupProvider.formatDate(item.startTime ?: item.createdAt)
        descriptionText.text = buildDescription(item)
        submitButton.backgroundTintList = coloring.accentColor.toColorStateList()
        loader.isVisible = item.isLoading
        // While loading, the body is dimmed to 40% opacity beside the visible loader; otherwise it
        // is fully opaque.
        container.alpha = if (item.isLoading) 0.4f else 1f
        // Only rows after the first get a separator; position 0, or any position not above zero,
        // hides it.
        separator.isVisible = adapterPosition > 0
    }

    /**
     * A fun interface, so callers can pass a lambda that receives the rebuilt form.
     */
    fun interface FormCallbacks {
        fun onFormChanged(form: ItemsForm)
    }
}
