/*
 * Shows a list of image URIs as a full-screen dialog with a horizontal pager, a tab strip of
 * thumbnails, a title and a close button. newInstance stores the URIs, the starting page and the
 * title in the arguments. onAttach loads the URIs into the adapter, so it is filled before
 * onViewCreated connects it to the pager. onViewCreated also builds the tabs from the same
 * adapter's thumbnail views, and onStart sizes and styles the dialog window. Tapping a page or the
 * close button dismisses the dialog, and onColoringChanged tints the tab indicator.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.core.ui.base.BaseDialogFragment
import core.R
import app.datetime.attachTabLayout
import app.datetime.getColorCompat
import kotlinx.android.synthetic.main.fragment_image_carousel.*
import theme.ColorScheme

class ImageCarouselFragment : BaseDialogFragment() {

    private val adapter = ImagePagerAdapter()

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        tabLayout.setSelectedTabIndicatorColor(coloring.accentColor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        val uris = requireArguments().getSerializable(KEY_URIS) as List<Uri>
        adapter.setItems(uris)
        // The click listener ignores both of its arguments, so tapping any page closes the
        // carousel.
        adapter.setItemClickListener { _, _ -> dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_image_carousel, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is only styled while the fragment has a context.
        val context = context ?: return
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(context.getColorCompat(R.color.softBlack)))
        // Clearing FLAG_FULLSCREEN lets the status bar stay visible while the dialog fills the
        // screen.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView.text = arguments?.getString(KEY_TITLE)
        viewPager.adapter = adapter
        // Up to five pages on each side of the current one stay created, so nearby images don't
        // reload while swiping.
        viewPager.offscreenPageLimit = 5
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Passing false jumps straight to the starting page without a scroll animation; ViewPager2
        // clamps an out-of-range position.
        viewPager.setCurrentItem(requireArguments().getInt(KEY_INITIAL_POSITION), false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebinding the selected page reruns its bind, which reloads that page's image.
                adapter.notifyItemChanged(position)
            }
        })
        // Each tab gets a custom view that shows the image at the same position, so the tab strip
        // works as a row of thumbnails.
        tabLayout.attachTabLayout(viewPager) { tab, position ->
            tab.customView =
                adapter.createPageView(view.context, position)
        }
        closeButton.setOnClickListener { dialog?.dismiss() }
    }

    companion object {
        private const val KEY_URIS = "uris"
        private const val KEY_INITIAL_POSITION = "initial_position"
        private const val KEY_TITLE = "title"

        fun newInstance(uris: List<Uri>, initialPosition: Int, title: String): ImageCarouselFragment {
            val fragment = ImageCarouselFragment()
            fragment.arguments = bundleOf(
                KEY_URIS to uris,
                KEY_INITIAL_POSITION to initialPosition,
                KEY_TITLE to title
            )
            return fragment
        }
    }
}
