/*
 * Binds the contact info section: star rating, tag chips, note, an optional link to the event the
 * contact came from, and export, print and delete actions. This holder never edits the section.
 * Changes to rating, note and tags are reported through DetailActions, along with the rating bar's
 * current value and a ContentType naming what was tapped. Deletion takes two steps. The
 * delete-contact button swaps to the confirm and cancel buttons through updateButtons, and every
 * bind resets to the non-deleting state without animation. The adapter and the three delete
 * listeners are attached once in init, and listeners that capture the item are set in bind.
 */
package app.people.ui

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dateformat.DatePattern
import app.datetime.StyledClickableSpan
import app.datetime.applyColoring as applyRatingBarColoring
import app.datetime.prependImage
import app.datetime.viewHolderContext
import app.people.binding.SectionContactInfoBinding
import app.ui.adapter.BaseViewHolder
import app.ui.tags.TagAdapter
import theme.ColorScheme
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.model.ContentType
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.PeopleIcons
import com.dravono.apps.feature.people.person.ContactInfoSection
import transition.TransitionUtils

/**
 * The tag adapter is filled in bind; its layout and change-animation settings are fixed in init.
 */
class PersonDetailHolder(
    binding: SectionContactInfoBinding,
    private val callbacks: DetailActions,
) : BaseViewHolder<ContactInfoSection>(binding.root) {

    private val tagAdapter = TagAdapter()

    private val qualificationHeader = binding.qualificationHeader
    private val recyclerView = binding.recyclerView
    private val ratingBar = binding.ratingBar
    private val tagsExplanation = binding.tagsExplanation
    private val notesClickableArea = binding.notesClickableArea
    private val tagsClickableArea = binding.tagsClickableArea
    private val editNotesButton = binding.editNotesButton

    private val noteText = binding.note

    private val contextSeparator = binding.contextSeparator.root
    private val contextHeader = binding.contextHeader
    private val contextInfo = binding.contextInfo

    private val exportButton = binding.exportButton
    private val printButton = binding.printButton

    private val deleteButton = binding.deleteButton
    private val deleteContactButton = binding.deleteContactButton
    private val cancelDeleteButton = binding.cancelDeleteButton

    /**
     * The delete listeners only toggle buttons or call onDelete and need no item, so they are set
     * once.
     */
    init {
        deleteButton.setOnClickListener { onDeleteClick(it) }
        deleteContactButton.setOnClickListener { onDeleteContactClick(it) }
        cancelDeleteButton.setOnClickListener { onCancelDeleteClick(it) }

        recyclerView.adapter = tagAdapter

        val layoutManager = FlexboxLayoutManager(viewHolderContext)
        recyclerView.layoutManager = layoutManager
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    override fun bind(item: ContactInfoSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        // A missing rating shows as zero stars.
        ratingBar.rating = item.rating ?: 0f

        // The chip list and the explanation are mutually exclusive: null or empty tags hide the
        // list and show the explanation.
        tagAdapter.setItems(item.tags.orEmpty())
        recyclerView.isGone = item.tags.isNullOrEmpty()
        tagsExplanation.isGone = !item.tags.isNullOrEmpty()

        // Only null gets the placeholder resource; an empty string note is set as empty text.
        if (item.note == null) {
            noteText.setText(PeopleConstants.empty_note)
        } else {
            noteText.setText(item.note)
        }

        // The label gets the delete icon in front, tinted with the delete color and followed by
        // two spaces.
        val deleteStr = viewHolderContext.getString(PeopleConstants.delete_contact_detail_popup_menu)
        deleteContactButton.setText(
            deleteStr.prependImage(
                context = viewHolderContext,
                icon = PeopleIcons.ic_delete,
                tint = ContextCompat.getColor(viewHolderContext, PeopleColors.delete_tint),
                separator = "  ",
            )
        )

        // All three context fields must be non-null, or the header, separator and text are all
        // hidden.
        if (item.contextDate != null && item.contextEventId != null && item.contextEventName != null) {
            arrayOf(contextInfo, contextHeader, contextSeparator).forEach {
                it.isVisible = true
            }
            val date = setupProvider.formatWithFormat(item.contextDate, DatePattern.DATETIME_SHORT_YEAR)
            // The formatted date and the event name are the format arguments of the context string
            // resource.
            val dateGone = viewHolderContext.getString(
                /* resId = */ PeopleConstants.contact_context_info,
                /* ...formatArgs = */ date,
                item.contextEventName,
            )
            val span = Spannable.Factory().newSpannable(dateGone)
            // The link covers the first occurrence of the event name. For example, in "Met at
            // Expo" the name "Expo" gives start 7 and exclusive end 11.
            val startIndex = span.indexOf(item.contextEventName)
            val endIndex = startIndex + item.contextEventName.length
            span.setSpan(
                object : StyledClickableSpan(coloring.primaryColor, coloring.primaryColor, true, false) {
                    override fun onClick(widget: View) {
                        callbacks.onEventLinkClick(item.contextEventId)
                    }
                },
                startIndex,
                endIndex,
                0,
            )
            contextInfo.text = span
        } else {
            arrayOf(contextInfo, contextHeader, contextSeparator).forEach {
                it.isGone = true
            }
        }

        // These listeners capture the item, so they are replaced on every bind.
        exportButton.setOnClickListener { onExportClick(item, it) }
        editNotesButton.setOnClickListener { onEditNotesClick(item, it) }
        notesClickableArea.setOnClickListener { onNotesClick(item, it) }
        tagsClickableArea.setOnClickListener { onTagsClick(item, it) }
        printButton.setOnClickListener { onPrintClick(item, it) }

        // Without animation, a recycled holder left mid-confirmation shows the delete-contact
        // button again.
        updateButtons(isDeleting = false, animate = false)

        ratingBar.setOnTouchListener { view, motionEvent ->
            onRatingTouch(view, motionEvent)
        }

        qualificationHeader.setTextColor(coloring.primaryColor)

        ratingBar.applyRatingBarColoring(coloring)

        tagAdapter.setColoring(coloring)
        contextInfo.setLinkTextColor(coloring.primaryColor)
    }

    /**
     * On ACTION_UP, the post makes onRatingSettled run after the current touch dispatch returns.
     * The result of performClick becomes the listener's return value, which decides whether the
     * event is treated as consumed.
     */
    private fun onRatingTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ratingBar.post {
                onRatingSettled()
            }
        }

        return view.performClick()
    }

    /**
     * The reported value is read from the bar, not from the bound item.
     */
    private fun onRatingSettled() {
        // Re-applies the current rating before reporting it
        ratingBar.rating = ratingBar.rating

        callbacks.onRatingChanged(ratingBar.rating)
    }

    /**
     * This is the confirming tap. The button is only visible after onDeleteContactClick has
     * switched to the deleting state.
     */
    private fun onDeleteClick(view: View) {
        callbacks.onDelete()
    }

    private fun onDeleteContactClick(view: View) {
        updateButtons(isDeleting = true)
    }

    private fun onCancelDeleteClick(view: View) {
        updateButtons(isDeleting = false)
    }

    /**
     * A null vCard URL is passed on unchanged; the callback decides how to handle it.
     */
    private fun onExportClick(item: ContactInfoSection, view: View) {
        callbacks.onExport(item.vCardUrl)
    }

    /**
     * The three note entry points differ only in ContentType. Each sends the bar's current rating,
     * so a rating changed since the last bind is included.
     */
    private fun onEditNotesClick(item: ContactInfoSection, view: View) {
        callbacks.onEditNotes(ratingBar.rating, item.note, item.tags, ContentType.NO_FOCUS)
    }

    private fun onNotesClick(item: ContactInfoSection, view: View) {
        callbacks.onEditNotes(ratingBar.rating, item.note, item.tags, ContentType.TEXT)
    }

    private fun onTagsClick(item: ContactInfoSection, view: View) {
        callbacks.onEditNotes(ratingBar.rating, item.note, item.tags, ContentType.TAGS)
    }

    /**
     * With no PDF URL the tap does nothing.
     */
    private fun onPrintClick(item: ContactInfoSection, view: View) {
        if (item.pdfUrl != null) {
            callbacks.onPrint(item.pdfUrl)
        }
    }

    /**
     * For example, isDeleting true shows cancel and confirm and hides delete-contact, and false
     * does the opposite. The cast requires the row's root view to be a ViewGroup.
     */
    private fun updateButtons(isDeleting: Boolean, animate: Boolean = true) {
        if (animate) {
            TransitionUtils.beginTransition(itemView as ViewGroup)
        }

        arrayOf(cancelDeleteButton, deleteButton).forEach {
            it.isVisible = isDeleting
        }

        deleteContactButton.isGone = isDeleting
    }

    /**
     * Receives every user action from this section; only onExport accepts a null URL.
     */
    interface DetailActions {

        fun onDelete()

        fun onExport(url: String?)

        fun onRatingChanged(rating: Float)

        fun onPrint(url: String)

        fun onEditNotes(rating: Float, note: String?, tags: List<TextTag>?, type: ContentType)

        fun onEventLinkClick(eventId: String)
    }
}
