/*
 * Shows one advertisement full-screen over a tinted overlay. Its arguments are packed by create()
 * and read lazily later. Once the view exists, the image loads, the Learn more and Skip buttons
 * slide in after one second, and a five-second timer closes the dialog. Every exit path (image
 * tap, Learn more, Skip or the timer) logs a show event with the time on screen. The two taps also
 * log an open event and then route to the ad's target. One main-thread handler owns both delayed
 * tasks and is cleared when the view is destroyed.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.datetime.DeepLinkRouter
import app.datetime.getColorCompat
import app.datetime.loadImage
import app.home.items.Advertisement
import app.home.items.ExhibitorEventAdvertisement
import app.home.items.RedirectUrlEventAdvertisement
import app.resources.ColorResource
import resources.Navigator
import app.resources.StyleIds
import theme.ColorScheme
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.community.databinding.DialogAdvertisementBinding
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.event.AdvertisementEventSource
import javax.inject.Inject
import exhibitor.Exhibitor

class AdvertisementDialogFragment : BaseDialogFragment() {

    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var dravonoAnalytics: EventTracker

    /**
     * Read on first access from the arguments stored by create(). The cast throws if the entry is
     * missing or holds another type, so the fragment must be built through create().
     */
    private val advertisement: Advertisement by lazy {
        requireArguments().get(KEY_ADVERTISEMENT) as Advertisement
    }

    private val eventId: String by lazy {
        // The non-null assertion throws when no event id was stored, which makes the id a
        // precondition of every analytics call below.
        requireArguments().getString(KEY_EVENT_ID)!!
    }

    private var binding: DialogAdvertisementBinding by viewBinding()

    /**
     * Bound to the main looper so both delayed tasks run on the UI thread. Removing its callbacks
     * in onDestroyView cancels them together.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        // The secondary colour becomes the button's background tint, and SRC_OVER draws that tint
        // over the original background.
        binding.learnMore.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        binding.learnMore.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogAdvertisementBinding.inflate(
            inflater,
            container,
            false
        )
        // The window animation style is set during view creation, before onStart sizes and shows
        // the window.
        dialog?.window?.attributes?.windowAnimations = StyleIds.styleDefault

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending entrance animation and auto-dismiss, so neither touches the binding
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        val context = this.context ?: return
        // Both dimensions are MATCH_PARENT so the overlay background set below covers the whole
        // screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Taps on the overlay outside the content do not dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(context.getColorCompat(ColorResource.OVERLAY))
        )
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Takes the image URL from whichever of the two known subtypes the ad is. Any other
        // subtype yields null.
        val imageUrl = (advertisement as? RedirectUrlEventAdvertisement)?.imageUrl
            ?: (advertisement as? ExhibitorEventAdvertisement)?.imageUrl

        binding.image.loadImage(imageUrl)

        animateEntrance()

        setupClickListeners()

        // After 5000 ms this logs EXPIRED with the full delay as time on screen and dismisses. The
        // isShowing check skips both steps if a tap already closed the dialog first.
        handler.postDelayed(
            {
                if (dialog?.isShowing == true) {
                    dravonoAnalytics.logAdvertisementShow(
                        eventId = eventId,
                        informationId = advertisement.id,
                        clickedOn = AdvertisementEventSource.EXPIRED,
                        timeOnScreenMillis = AUTO_DISMISS_DELAY_MS
                    )
                    dialog?.dismiss()
                }
            },
            AUTO_DISMISS_DELAY_MS
        )
    }

    private fun setupClickListeners() {
        // Captured once, when the listeners are set during onViewCreated, so every spent time
        // counts from view creation. For example, a Skip tap 3200 ms later logs 3200.
        val clickTime = System.currentTimeMillis()
        binding.learnMore.setOnClickListener {
            val spentTimeMs = System.currentTimeMillis() - clickTime
            // Each tap logs the open event first, then the show event with elapsed time, and only
            // then navigates.
            dravonoAnalytics.logAdvertisementOpen(
                eventId = eventId,
                informationId = advertisement.id,
                clickedOn = AdvertisementEventSource.LEARN_MORE
            )
            dravonoAnalytics.logAdvertisementShow(
                eventId = eventId,
                informationId = advertisement.id,
                clickedOn = AdvertisementEventSource.LEARN_MORE,
                timeOnScreenMillis = spentTimeMs
            )
            handleAdvertisementAction()
        }
        binding.image.setOnClickListener {
            val spentTimeMs = System.currentTimeMillis() - clickTime
            dravonoAnalytics.logAdvertisementOpen(
                eventId = eventId,
                informationId = advertisement.id,
                clickedOn = AdvertisementEventSource.IMAGE
            )
            dravonoAnalytics.logAdvertisementShow(
                eventId = eventId,
                informationId = advertisement.id,
                clickedOn = AdvertisementEventSource.IMAGE,
                timeOnScreenMillis = spentTimeMs
            )
            handleAdvertisementAction()
        }
        binding.skip.setOnClickListener {
            val spentTimeMs = System.currentTimeMillis() - clickTime
            dravonoAnalytics.logAdvertisementShow(
                eventId = eventId,
                informationId = advertisement.id,
                clickedOn = AdvertisementEventSource.SKIP,
                timeOnScreenMillis = spentTimeMs
            )
            // Skip dismisses without an open event and without navigating.
            dialog?.dismiss()
        }
    }

    private fun animateEntrance() {
        // Slides in from the bottom over 600 ms, limited to the two buttons so the image is not
        // animated.
        val transition = Slide(Gravity.BOTTOM)
        transition.setDuration(ENTRANCE_ANIMATION_DURATION_MS)
        transition.addTarget(binding.learnMore)
        transition.addTarget(binding.skip)

        handler.postDelayed(
            {
                // beginDelayedTransition must run before the visibility changes so the transition
                // captures and animates them.
                TransitionManager.beginDelayedTransition(binding.layout, transition)
                binding.learnMore.isVisible = true
                binding.skip.isVisible = true
            },
            // Slide the buttons in one second after the view is created
            1000
        )
    }

    private fun handleAdvertisementAction() {
        // A statement when: an Advertisement of any other subtype gets no navigation, but dismiss
        // below still runs.
        when (val ad = advertisement) {
            is RedirectUrlEventAdvertisement -> {
                DeepLinkRouter.openLinkInFragment(this, ad.redirectUrl)
            }
            is ExhibitorEventAdvertisement -> {
                launchTargetActivity(requireContext(), ad.exhibitor)
            }
        }
        dismiss()
    }

    private fun launchTargetActivity(context: Context, exhibitor: Exhibitor) {
        // The intent uses the exhibitor's own id and event id, not the fragment's eventId
        // argument.
        val intent = navigator.createExhibitorIntent(
            context,
            exhibitor.id,
            exhibitor.eventId
        )
        startActivity(intent)
    }

    companion object {
        private const val KEY_ADVERTISEMENT = "key_advertisement"
        private const val KEY_EVENT_ID = "key_event_id"
        private const val ENTRANCE_ANIMATION_DURATION_MS = 600L
        /**
         * Serves both as the auto-dismiss delay and as the time on screen logged on expiry.
         */
        private const val AUTO_DISMISS_DELAY_MS = 5_000L

        /**
         * The only builder that writes the two argument keys the lazy properties read.
         */
        fun create(advertisement: Advertisement, eventId: String): AdvertisementDialogFragment {
            val dialog = AdvertisementDialogFragment()
            dialog.arguments = bundleOf(
                KEY_ADVERTISEMENT to advertisement,
                KEY_EVENT_ID to eventId,
            )
            return dialog
        }
    }
}
