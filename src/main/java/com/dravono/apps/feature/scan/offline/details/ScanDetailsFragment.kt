/*
 * Shows one stored offline scan and lets the user rate, tag, annotate or delete it. onAttach reads
 * the scan from the arguments built by newInstance and creates the two formatters, so they exist
 * before onViewCreated wires the listeners and calls refreshViews. Every edit tap goes through
 * openEditor, which launches an editor activity with three fields. onActivityResult takes the
 * returned list, and handleEditResult copies it into scan, passes it to the view model's saveScan
 * and redraws.
 */
package com.dravono.apps.feature.scan.offline.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import theme.ColorScheme
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.model.ContentType
import com.dravono.apps.core.ui.utils.UserTagType
import app.dateformat.LocalizedDateFormats
import app.contacts2.RatingEdit
import app.contacts2.SealedAddressBase
import app.contacts2.TagsEdit
import app.contacts2.TextEdit
import app.datetime.applyColoring as applyRatingBarColoring
import app.datetime.getColorCompat
import app.datetime.localizeNumbers
import logging.Logger
import org.threeten.bp.format.DateTimeFormatter
import app.routing.NavigationIntentFactory
import scanfeature.R
import app.scan.OfflineScan
import app.ui.tags.TagAdapter

/**
 * Scan details view.
 */
class ScanDetailsFragment : CarouselItemFragment<ViewState, ScanDetailsViewModel>() {

    lateinit var navigator: NavigationIntentFactory

    private lateinit var dateFormatter: DateTimeFormatter
    private lateinit var timeFormatter: DateTimeFormatter

    private lateinit var scan: OfflineScan

    private val adapter = TagAdapter()
    private val title: String = ""
    override val subtitle = title

    override fun createViewModel(): ScanDetailsViewModel =
            ViewModelProviders.of(this, viewModelFactory)[ScanDetailsViewModel::class.java]

    override val layoutResId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_offline_scan, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.tagsRecyclerView).apply {
            adapter = this@ScanDetailsFragment.adapter
            layoutManager = FlexboxLayoutManager(view.context)
        }

        requireView().findViewById<AppCompatButton>(R.id.deleteButton).setOnClickListener {
            onDeleteClick(it)
        }

        requireView().findViewById<RatingBar>(R.id.ratingBar).setOnTouchListener { v, event ->
            onRatingTouch(v, event)
        }

        requireView().findViewById<Button>(R.id.editButton).setOnClickListener {
            onRatingEditClick(it)
        }

        // Both the filled tag card and the empty-state note open the editor with tag focus, so a
        // tap works whichever one refreshViews has made visible.
        listOf(
            requireView().findViewById<View>(R.id.tagsContainer),
            requireView().findViewById<View>(R.id.emptyTagsNote)
        ).forEach { cardView ->
            cardView.setOnClickListener {
                onTagsClick(it)
            }
        }

        requireView().findViewById<View>(R.id.noteContainer).setOnClickListener {
            onNoteClick(it)
        }

        refreshViews()
    }

    /**
     * Uses requireView, so it must run only while the view exists. It also re-runs updateScanTitle
     * so that a non-blank note takes the new scheme's text color.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        updateScanTitle()
        requireView().findViewById<TextView>(R.id.dateText).setTextColor(coloring.textColor)
        requireView().findViewById<RatingBar>(R.id.ratingBar).applyRatingBarColoring(coloring)
        requireView().findViewById<TextView>(R.id.subtitleText).setTextColor(coloring.secondaryColor)
    }

    override val isHeaderVisible: Boolean = true

    override fun onCarouselReady() {}

    override fun renderContent(state: ViewState) {}

    /**
     * Accepts only an OK result for REQUEST_CODE that carries a serialized list of exactly three
     * entries. A list of any other size is logged and ignored, and a missing or non-list payload
     * is dropped without a log.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val addressData = data?.extras
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && addressData != null) {
            val bundleData = addressData.getSerializable("data") as? List<SealedAddressBase>
            if (bundleData != null) {
                if (bundleData.size == 3) {
                    handleEditResult(bundleData)
                } else {
                    Logger.logMessage("Expecting data of size 3, actual size: " + bundleData.size)
                }
            }
        }
    }

    /**
     * Positions follow the order in which openEditor passes the fields: rating, tags, note. Each
     * cast is lenient, so an entry of the wrong type becomes null, and because copy overwrites all
     * three fields, a null clears that field on the scan. Example: a RatingEdit with rating 3
     * becomes rating 3.0.
     */
    private fun handleEditResult(list: List<SealedAddressBase>) {
        val rating = (list[0] as? RatingEdit)
        val tags = (list[1] as? TagsEdit)
        val note = (list[2] as? TextEdit)
        scan = scan.copy(
                note = note?.value,
                tags = tags?.tags,
                rating = rating?.rating?.toDouble())
        viewModel.saveScan(this.scan)
        refreshViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the arguments hold no scan or a value of another type, so fragments not built
        // through newInstance fail here.
        scan = requireArguments().getSerializable("scan") as OfflineScan
        dateFormatter = LocalizedDateFormats.getBestFormatter(context, "EEEE dd MMMM")
        timeFormatter = LocalizedDateFormats.getBestFormatter(context, "T")
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViews() {
        val ctx = context ?: return
        adapter.setItems(scan.tags?.map { tag ->
            TextTag(tag,
                    ctx.getColorCompat(R.color.tag_color))
        } ?: emptyList())
        // Example: the content qr.scanner.example?id=ab12 is shown as AB12, while content that
        // does not match the pattern is shown unchanged.
        requireView().findViewById<TextView>(R.id.codeText).text = qrUrlPattern.find(scan.content)?.groupValues?.getOrNull(1)?.toUpperCase()
                ?: scan.content // show just ID extracted from the QR URL instead the full URL if available

        if (!scan.isValid) {
            requireView().findViewById<View>(R.id.invalidCodeInfo).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.invalidCodeInfo).visibility = View.GONE
        }

        if (scan.tags.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.emptyTagsNote).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.emptyTagsNote).visibility = View.GONE
        }

        // Date and time are formatted separately, joined with a middle dot, and then passed
        // through localizeNumbers.
        requireView().findViewById<TextView>(R.id.dateText).text = (dateFormatter.format(scan.timestamp) + " · " + timeFormatter.format(scan.timestamp)).localizeNumbers(ctx)

        updateScanTitle()

        requireView().findViewById<RatingBar>(R.id.ratingBar).rating = scan.rating?.toFloat() ?: 0f
    }

    private fun onDeleteClick(view: View) {
        deleteScan()
    }

    /**
     * The editor opens only when the finger lifts. The open is posted so it runs after
     * onTouchEvent below has let the bar update, which means openEditor reads the new rating as
     * the starting value.
     */
    private fun onRatingTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            requireView().findViewById<RatingBar>(R.id.ratingBar).post { openEditorFromRating() }
        }
        return v.onTouchEvent(event)
    }

    private fun openEditorFromRating() {
        openEditor(ContentType.NO_FOCUS)
    }

    private fun onRatingEditClick(view: View) {
        openEditor(ContentType.NO_FOCUS)
    }

    private fun onTagsClick(view: View) {
        openEditor(ContentType.TAGS)
    }

    private fun onNoteClick(view: View) {
        openEditor(ContentType.TEXT)
    }

    /**
     * Sets the note text. A null or blank note shows a placeholder string in the empty-note color,
     * and any other note shows in the current scheme's text color.
     */
    private fun updateScanTitle() {
        val ctx = context ?: return
        if (scan.note.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.noteText).setText(R.string.note_divers_empty_view_text)
            requireView().findViewById<TextView>(R.id.noteText).setTextColor(ctx.getColorCompat(R.color.empty_note_color))
        } else {
            requireView().findViewById<TextView>(R.id.noteText).text = scan.note
            requireView().findViewById<TextView>(R.id.noteText).setTextColor(appColoringManager.getColoring().textColor)
        }
    }

    private fun deleteScan() {
        viewModel.deleteScan(scan)
        notifyParentSelected()
    }

    /**
     * Builds the three editor fields from the bar's rating, the scan's tags and the scan's note,
     * and marks exactly one of them as focused according to type. NO_FOCUS focuses the rating
     * field. handleEditResult reads the fields back in the same order as this list. Nothing is
     * launched when the fragment has no context.
     */
    private fun openEditor(type: ContentType) {
        val ctx = context ?: return
        val title = getString(R.string.qrcode_edit_title)
        val scannerRating = RatingEdit(getString(R.string.profile_edit_qualification_title),
                requireView().findViewById<RatingBar>(R.id.ratingBar).rating,
                1f,
                isFocused = type == ContentType.NO_FOCUS)
        val scannerTags = TagsEdit(getString(R.string.common_tags),
                getString(R.string.edit_tags_explanation_sentence),
                tags = scan.tags,
                isFocused = type == ContentType.TAGS,
                hintSource = UserTagType.USER_TAGS)
        val scannerNote = TextEdit(getString(R.string.common_note),
                getString(R.string.note_divers_empty_view_text),
                scan.note,
                isFocused = type == ContentType.TEXT)
        startActivityForResult(navigator.createGroupIntent(ctx, title, listOf(scannerRating, scannerTags, scannerNote)), REQUEST_CODE)
    }

    companion object {

        /**
         * Matches only whole content: the literal prefix, then an alphanumeric id running to the
         * end, captured as group 1.
         */
        private val qrUrlPattern = "^qr\\.scanner\\.example\\?id=([a-zA-Z0-9]+$)".toRegex()

        /**
         * Lets onActivityResult tell the editor's result apart from any other result.
         */
        const val REQUEST_CODE = 241

        /**
         * Stores the scan under the key that onAttach reads.
         */
        fun newInstance(scan: OfflineScan): ScanDetailsFragment {
            val fragment = ScanDetailsFragment()
            fragment.arguments = bundleOf("scan" to scan)
            return fragment
        }
    }
}
