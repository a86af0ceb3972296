/*
 * A dialog that lets the user rate a session and leave feedback, then passes both to a
 * caller-supplied listener. The session name, starting rating and starting feedback are read
 * lazily from the fragment arguments and copied into the views once the view exists. onViewCreated
 * also wires the submit button and moves focus and the soft keyboard to the feedback field. On
 * submit, the values are read back from the views rather than from the argument fields, so any
 * edits are included, and the dialog then dismisses itself.
 */
package com.dravono.apps.android.ui.notification.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseDialogFragment
import extensions.colorize
import app.datetime.showSoftKeyboard
import app.errors.ViewIds
import theme.ColorScheme
import util.nullIfBlank

class RateSessionDialogFragment : BaseDialogFragment() {

    companion object

    private val sessionName: String? by lazy {
        arguments?.getString("session_name")
    }

    private val rating: Float by lazy {
        // With no arguments at all this falls back to 0f, and Bundle.getFloat also returns 0f when
        // the key is absent, so the rating bar starts empty in both cases.
        arguments?.getFloat("rating") ?: 0f
    }

    private val feedback: String? by lazy {
        arguments?.getString("feedback")
    }

    /**
     * This receives the rating bar's value at submit time and the feedback, or null when the
     * feedback is blank; if no listener is set, submit only dismisses the dialog.
     */
    var onRatedListener: ((score: Float, feedback: String?) -> Unit)? = null

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        (view as? ViewGroup)?.colorize(coloring)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_rate_session, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.sessionNameText).text = sessionName
        requireView().findViewById<RatingBar>(ViewIds.ratingBar).rating = rating
        requireView().findViewById<TextInputEditText>(ViewIds.feedbackText).setText(feedback)

        requireView().findViewById<Button>(ViewIds.submitButton).setOnClickListener(::onSubmitClick)
        // The field takes focus before the keyboard is shown, so typed input goes into the
        // feedback box.
        requireView().findViewById<TextInputEditText>(ViewIds.feedbackText).requestFocus()
        requireView().findViewById<View>(ViewIds.feedbackText).showSoftKeyboard()
    }

    private fun onSubmitClick(view: View) {
        onRatedListener?.invoke(
                requireView().findViewById<RatingBar>(ViewIds.ratingBar).rating,
                requireView().findViewById<TextInputEditText>(ViewIds.feedbackText).text.toString().nullIfBlank()
        )
        // Dismissing comes after the listener call, so the views can still be read while the
        // arguments for the listener are built.
        dismiss()
    }

}
