/*
 * Shows a dialog with a loader, either in a full form with an optional title and a message or in a
 * minimal form with only the loader. The factory methods store string resource IDs and a minimal
 * flag in the arguments bundle, and the lazy properties read them back once. onCreateView picks
 * the layout from the flag, onViewCreated binds the texts for the full form only, onStart sizes
 * the minimal window to its content, and onResume starts the loader.
 */
package com.dravono.apps.core.ui.base.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.core.ui.widget.DravonoLoader
import app.datetime.setTextResOrGone
import resources.R

class MessageDialogFragment : BaseDialogFragment() {

    /**
     * Bundle.getInt returns 0 for a missing key, so a minimal instance reads 0 here, but that path
     * never uses it.
     */
    private val messageRes: Int? by lazy { arguments?.getInt(KEY_MESSAGE) }

    /**
     * Holds -1 when the factory got no title; onViewCreated treats -1 as no title.
     */
    private val titleRes: Int? by lazy { arguments?.getInt(KEY_TITLE) }

    private val minimal: Boolean by lazy { arguments?.getBoolean(KEY_MINIMAL) ?: false }

    override fun dismiss() {
        // Dismissing is skipped while the fragment is not attached to a FragmentManager.
        if (fragmentManager != null) {
            super.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutRes = if (minimal) R.layout.dialog_minimal_loader else R.layout.dialog_loader_message
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<DravonoLoader>(R.id.loader).show()
    }

    override fun onStart() {
        super.onStart()
        // Only the minimal form is shrunk to its content size; the full form keeps the dialog's
        // default window size.
        if (minimal) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the full layout gets the title and message bound.
        if (minimal) return

        requireView().findViewById<TextView>(R.id.messageText).setTextResOrGone(messageRes)
        val title = titleRes
        if (title != null && title != -1) {
            requireView().findViewById<TextView>(R.id.tv_title).setText(title)
        } else {
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
    }

    companion object Factory {

        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_MINIMAL = "minimal"

        fun newInstance(
            @StringRes messageRes: Int, @StringRes titleRes: Int? = null, cancelable: Boolean = false,
        ) = MessageDialogFragment().apply {
            isCancelable = cancelable
            // A null title is stored as the -1 sentinel so that the bundle always holds an Int for
            // this key.
            arguments = bundleOf(KEY_TITLE to (titleRes ?: -1), KEY_MESSAGE to messageRes)
        }

        fun newMinimalInstance(cancelable: Boolean = false) = MessageDialogFragment().apply {
            isCancelable = cancelable
            arguments = bundleOf(KEY_MINIMAL to true)
        }
    }
}
