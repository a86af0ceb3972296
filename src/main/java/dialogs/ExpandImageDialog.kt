/*
 * Displays a bitmap snapshot of another view in a full-screen transparent dialog, starting at that
 * view's on-screen position. prepareFromView records the source view's screen location and its
 * bitmap. positionImage then shifts the dialog's image view over that location and shows the
 * bitmap. The two can run in either order: if the dialog view already exists, prepareFromView
 * positions the image at once, and otherwise onViewCreated does it after inflation. Tapping the
 * background dismisses the dialog, while tapping the image goes to clickListener when one is set.
 */
package dialogs

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import app.R
import com.dravono.apps.core.ui.base.BaseDialogFragment

class ExpandImageDialog : BaseDialogFragment() {
    var clickListener: View.OnClickListener? = null

    /**
     * Set once positionImage has shown the snapshot, so onViewCreated does not position the image
     * a second time.
     */
    private var positioned = false
    private var snapshot: Bitmap? = null
    private var originLocation = intArrayOf(0, 0)
    private var imageLocation  = intArrayOf(0, 0)


    fun prepareFromView(view: View) {
        // New arrays on each call, so repeated preparation starts from zeroed coordinates.
        originLocation = intArrayOf(0, 0)
        imageLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(originLocation)
        snapshot = view.drawToBitmap()
        if (this.view != null) {
            positionImage()
        }
    }

    /**
     * The layout id comes from the arguments, falling back to the default, and the layout must
     * contain an imageView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(requireArguments().getInt("layout", DEFAULT_LAYOUT), container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A window that fills the screen with a transparent background lets screen coordinates
            // line up with the source view.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make the entire view (including background) clickable to dismiss
        view.isClickable = true
        view.setOnClickListener { dismiss() }

        requireView().findViewById<ImageView>(R.id.imageView).setOnClickListener {
            clickListener?.onClick(it)
            // Without a listener, tapping the image dismisses the dialog just as the background
            // does.
            if (clickListener == null) dismiss()
        }
        if (!positioned) {
            positionImage()
        }
    }

    private fun positionImage() {
        view ?: return
        val snapshot = snapshot ?: return

        // The root view's own location is read into a throwaway array
        requireView().getLocationOnScreen(intArrayOf(0, 0))

        val imageView = requireView().findViewById<ImageView>(R.id.imageView)
        imageView.getLocationOnScreen(imageLocation)
        // The screen offset is added to the current translation. For example, source x 100 and
        // image x 40, with no prior translation, give a shift of 60 pixels.
        imageView.translationX = (originLocation[0] - imageLocation[0]) + requireView().findViewById<ImageView>(R.id.imageView).translationX

        val statusBarHeight = getStatusBarHeight()
        val translationYAdjust = -statusBarHeight
        // The status bar height is also subtracted. For example, source y 300, image y 100 and a
        // bar of 24 give a translation of 176.
        imageView.translationY = (originLocation[1] - imageLocation[1]) + requireView().findViewById<ImageView>(R.id.imageView).translationY + translationYAdjust

        requireView().findViewById<ImageView>(R.id.imageView).setImageBitmap(snapshot)
        positioned = true
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform status_bar_height dimension by name. An identifier of 0 means it
        // is absent, so the height falls back to 0.
        return resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.let { resources.getDimensionPixelSize(it) }
            ?: 0
    }

    companion object {
        private val DEFAULT_LAYOUT = R.layout.expand_image

        fun newInstance(layout: Int): ExpandImageDialog {
            return ExpandImageDialog().apply {
                arguments = bundleOf("layout" to layout)
            }
        }
    }
}
