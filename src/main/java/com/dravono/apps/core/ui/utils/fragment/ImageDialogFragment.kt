/*
 * Shows one image from a URI in a full-screen dialog with a transparent background and a close
 * button. newInstance stores the URI and the optimizeLoad flag in the arguments. Two lazy
 * properties read these values the first time onViewCreated uses them. Web URIs are loaded through
 * one of two network loaders, chosen by the flag. Every other URI is passed to setImageURI.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.BaseDialogFragment
import core.R
import app.datetime.loadImageWithListener
import app.datetime.loadOptimizedImage
import kotlinx.android.synthetic.main.fragment_dialog_image.*

class ImageDialogFragment : BaseDialogFragment() {

    private val sourceUri: Uri by lazy {
        // The non-null assertion throws if the fragment was created without a URI under this key,
        // as newInstance always supplies.
        requireArguments().getParcelable<Uri>(KEY_IMAGE_URI)!!
    }
    private val optimizeLoad: Boolean by lazy {
        // A missing key falls back to true, the same default that newInstance uses.
        requireArguments().getBoolean(KEY_OPTIMIZE_LOAD, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dialog_image, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // With a transparent window background, the layout alone decides what appears around the
        // image.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the image don't close the dialog; in this class only closeButton calls
        // dismiss.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prefix test matches both "http" and "https". A "content" or "file" scheme, or no
        // scheme at all, goes to setImageURI.
        if (sourceUri.scheme?.startsWith("http") == true) {
            if (optimizeLoad) {
                image.loadOptimizedImage(
                    sourceUri.toString(),
                    placeholder = R.drawable.image_placeholder
                )
            } else {
                image.loadImageWithListener(
                    sourceUri.toString(),
                    placeholder = R.drawable.image_placeholder
                )
            }
        } else {
            image.setImageURI(sourceUri)
        }
        closeButton.setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_IMAGE_URI = "key_uri"
        private const val KEY_OPTIMIZE_LOAD = "key_optimize_load"

        fun newInstance(sourceUri: Uri, optimizeLoad: Boolean = true): ImageDialogFragment {
            val fragment = ImageDialogFragment()
            fragment.arguments = bundleOf(KEY_IMAGE_URI to sourceUri, KEY_OPTIMIZE_LOAD to optimizeLoad)
            return fragment
        }
    }
}
