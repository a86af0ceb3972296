/*
 * Shows a WebView's fullscreen video in a full-screen Dialog with its own overlay controls and
 * keeps those controls in step with the player. The host pushes player state through emitProgress,
 * emitPlayingState and emitMuteState into relays. onShowCustomView subscribes the dialog's views
 * to those relays, and user input on the views goes back out through PlayerCallbacks. coloring
 * must be set before onShowCustomView runs. Dismissing the dialog runs onCustomViewDismissed,
 * which notifies the WebView; onHideCustomView then clears subscriptions and dialog state so a
 * later onShowCustomView can build a new dialog.
 */
package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.datetime.findActivity
import app.datetime.toColorStateList
import theme.ColorScheme
import logging.Logger
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.model.VideoPlayer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

/**
 * Custom [WebChromeClient] that takes care of invoking back the player to
 * start/pause, seek to position, mute, etc.
 */
class FullscreenVideoClient(
    private val callbacks: PlayerCallbacks,
    private val isSimpleControls: Boolean,
    private val playerType: VideoPlayer,
) : WebChromeClient() {

    /**
     * Receives the user actions taken in the fullscreen dialog's controls; the host implements it.
     */
    interface PlayerCallbacks {
        fun onPlayPause()
        fun onMuteChanged(isMuted: Boolean)
        fun onLiveTextClicked()
        fun onPlayingChanged(isPlaying: Boolean)
        fun onSeek(progress: Int)
    }

    /**
     * Both are non-null only while a dialog is shown. onShowCustomView refuses a second dialog
     * while both are set, and onHideCustomView resets them.
     */
    private var fullscreenDialog: Dialog? = null
    private var customView: View? = null

    /**
     * A BehaviorRelay keeps its latest value and replays it to new subscribers, so state emitted
     * before the dialog opens is applied as soon as onShowCustomView subscribes.
     */
    private val progressRelay = BehaviorRelay.create<Int>()
    private val isPlayingRelay = BehaviorRelay.create<Boolean>()
    private val isMuteRelay = BehaviorRelay.create<Boolean>()

    private val progressStream: Observable<Int> get() = progressRelay
    private val muteStream: Observable<Boolean> get() = isMuteRelay
    private val playingStream: Observable<Boolean> get() = isPlayingRelay

    /**
     * Holds the last value from playingStream. It is null until the first emission, and while it
     * is null the play/pause and live-text taps do nothing.
     */
    private var playingState: Boolean? = null

    /**
     * Holds the dialog's subscriptions. onHideCustomView clears it rather than disposing it, so it
     * can take new subscriptions when the next dialog opens.
     */
    private val disposables = CompositeDisposable()

    /**
     * isLive and isRotationLocked are read once, when the dialog is built. duration, in the same
     * seconds unit as emitted progress, is read on every progress update.
     */
    var isLive = false
    var duration = 0
    var isRotationLocked = false

    /**
     * Must be assigned before onShowCustomView, which reads accentColor; otherwise accessing it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coloring: ColorScheme

    /**
     * Starts true, so the mute icon first shows muted until a mute value arrives or the user taps.
     */
    private var isMuted = true

    /**
     * Splits seconds into parts with integer division. For example, 3725 gives 1:02:05, while 125
     * gives 02:05 because hours is 0.
     */
    private fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return if (hours == 0) {
            "%02d:%02d".format(minutes, remainingSeconds)
        } else {
            "%d:%02d:%02d".format(hours, minutes, remainingSeconds) // Avoid leading zero for hours
        }
    }

    /**
     * Each emit method pushes into its relay; the views change only while a dialog's subscriptions
     * are active, and otherwise the value waits to be replayed.
     */
    fun emitMuteState(isMuteParam: Boolean) {
        isMuteRelay.accept(isMuteParam)
    }

    fun emitPlayingState(isPlayingParam: Boolean) {
        isPlayingRelay.accept(isPlayingParam)
    }

    fun emitProgress(progressParam: Int) {
        progressRelay.accept(progressParam)
    }

    override fun onHideCustomView() {

        super.onHideCustomView()
        // Clearing first stops relay emissions from touching the views of the dialog being torn
        // down.
        disposables.clear()
        this.customView = null
        // When reached from the dismiss listener, the dialog is already dismissing; setting it to
        // null lets onShowCustomView open a new one.
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Grants only the protected media resource, whatever resources the request lists; a null
        // request is ignored.
        request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {

        // The incoming callback is signalled as hidden right away, and the dialog already shown
        // stays as it is.
        if (fullscreenDialog != null && this.customView != null) {
            // Prevent opening another instance of the video
            callback?.onCustomViewHidden()
            return
        }

        // A view that is not a FrameLayout is dropped without calling callback or changing any
        // state.
        val customView = view as? FrameLayout ?: return

        this.customView = customView

        val displayMetrics = DisplayMetrics()

        // Screen size is captured before any rotation. If no activity is found, the metrics stay 0
        // and the rotation math below works with zeros.
        customView.context?.findActivity()?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val initialHeight = displayMetrics.heightPixels
        val initialWidth = displayMetrics.widthPixels

        fullscreenDialog = Dialog(customView.context, android.R.style.Theme_Material_NoActionBar_Fullscreen).also {
            val playerLayout = LayoutInflater.from(customView.context).inflate(R.layout.fullscreen_video_custom_view, null)
            val playerContainer = playerLayout.findViewById<FrameLayout>(R.id.player_container)
            val closeButton = playerLayout.findViewById<ImageView>(R.id.close_button)
            val liveTextView = playerLayout.findViewById<TextView>(R.id.live_text)
            val playPauseButton = playerLayout.findViewById<ImageView>(R.id.play_pause_button) // Play/Pause button
            val seekBar = playerLayout.findViewById<SeekBar>(R.id.seek_bar) // SeekBar
            val linearLayout = playerLayout.findViewById<LinearLayout>(R.id.linearLayout)
            val timeElapsedTextView = playerLayout.findViewById<TextView>(R.id.time_elapsed_text) // TextView for time elapsed (for VOD)
            val controlsLayout = playerLayout.findViewById<View>(R.id.controlsLayout)
            val simpleControlsLayout = playerLayout.findViewById<View>(R.id.simpleControlsLayout)

            // Runs after the 300 ms fade that starts 3000 ms in, turning the faded controls GONE
            // so they no longer take space or touches.
            val hideRunnable = Runnable {
                hideView(controlsLayout)
            }

            // A mutable holder shared with ControlsClickListener. When scheduleHide swaps in a new
            // Handler, the next reveal cancels hideRunnable on that new one.
            val handler = Ref.ObjectRef<Handler>()
            handler.element = Handler()

            closeButton.setImageResource(R.drawable.ic_close)
            simpleControlsLayout.findViewById<ImageView>(R.id.close_button).setImageResource(R.drawable.ic_close)
            // Sets the first mute icon from the last known isMuted; muteStream may replace it once
            // subscribed.
            if (isMuted) {
                simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_mute)
            } else {
                simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_unmute)
            }

            playerContainer.addView(customView)

            // Ensure live text or seek bar is shown based on the isLive flag
            liveTextView.visibility = if (isLive) View.VISIBLE else View.GONE
            seekBar.visibility = if (isLive) View.GONE else View.VISIBLE
            timeElapsedTextView.visibility = if (isLive) View.GONE else View.VISIBLE
            // An IFRAME player gets no overlay controls. For any other player, exactly one of the
            // full or simple control sets is shown, chosen by isSimpleControls.
            controlsLayout.visibility = if (playerType != VideoPlayer.IFRAME && !isSimpleControls) View.VISIBLE else View.GONE
            simpleControlsLayout.visibility = if (playerType != VideoPlayer.IFRAME && isSimpleControls) View.VISIBLE else View.GONE
            linearLayout.visibility = if (playerType != VideoPlayer.IFRAME) View.VISIBLE else View.GONE

            playPauseButton.imageTintList = ColorStateList.valueOf(coloring.accentColor)
            seekBar.thumbTintList = ColorStateList.valueOf(coloring.accentColor)

            // Starts the same auto-hide as revealControls. ViewPropertyAnimator starts on its own
            // without start(), fading over 300 ms after a 3000 ms delay, so the runnable at 3300
            // ms lands once the fade ends.
            if (!isSimpleControls && playerType != VideoPlayer.IFRAME) {
                controlsLayout.visibility = View.VISIBLE
                controlsLayout.alpha = 1f
                controlsLayout.animate()
                    .alpha(0f).setDuration(300)
                    .setStartDelay(3000)
                handler.element.postDelayed(hideRunnable, 3300)
            }

            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.window?.statusBarColor = ContextCompat.getColor(customView.context, R.color.fullscreen_status_bar)

            // Close button listener
            closeButton.setOnClickListener {
                callbacks.onPlayPause()
            }

            // Play/Pause button listener
            playPauseButton.setOnClickListener {
                // Passes the last state from playingStream to the host; the tap is ignored until a
                // state has arrived.
                callbacks.onPlayingChanged(playingState ?: return@setOnClickListener)
            }

            // SeekBar listener for updating the video position
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags are forwarded, so the progressStream handler setting
                    // seekBar.progress does not echo back as a seek.
                    if (fromUser) {
                        callbacks.onSeek(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Tapping the linearLayout view reveals the full controls again and restarts their
            // hide timer through onControlsClick.
            linearLayout.setOnClickListener(
                ControlsClickListener(
                    controller = this,
                    handler = handler,
                    hideRunnable = hideRunnable,
                    controlsLayout = controlsLayout,
                    context = customView.context,
                ),
            )

            liveTextView.setOnClickListener {
                // Acts only when the tint matches the inactive colour and the player is playing;
                // it then marks the text active. playingStream sets it back to inactive when
                // playback stops.
                if (liveTextView.backgroundTintList ==
                    ContextCompat.getColor(customView.context, R.color.live_text_inactive).toColorStateList() &&
                    playingState == true
                ) {
                    liveTextView.backgroundTintList = ContextCompat.getColor(customView.context, R.color.live_text_active).toColorStateList()
                    callbacks.onLiveTextClicked()
                }
            }

            // Maps seconds of progress onto the SeekBar range: progress 30 with duration 120 and
            // max 100 gives 25. With duration 0, the float division gives NaN or infinity, which
            // toInt turns into 0 or Int.MAX_VALUE before the SeekBar clamps it.
            progressStream
                .subscribeBy(
                    onError = ProgressErrorHandler,
                    onNext = { progress ->
                        // Update SeekBar and Time Elapsed Text View for VOD
                        seekBar.progress = ((progress.toFloat() / duration) * seekBar.max).toInt()
                        timeElapsedTextView.text = formatTime(progress) + " / " + formatTime(duration)

                        if (progress + 1 == duration) {
                            // One second before the end, for example progress 119 of duration 120,
                            // the bar goes back to 0 and the host is asked to seek to 0.
                            seekBar.progress = 0
                            callbacks.onSeek(0)
                        }
                    },
                ).addTo(disposables)

            // Stores the state for the button handlers and swaps the icon: play when paused, pause
            // when playing. Pausing also resets the live text to inactive.
            playingStream
                .subscribeBy(
                    onError = PlayingErrorHandler,
                    onNext = { isPlaying ->
                        playingState = isPlaying
                        if (playingState == false) {
                            playPauseButton.setImageDrawable(
                                ContextCompat.getDrawable(customView.context, R.drawable.ic_play),
                            )
                            liveTextView.backgroundTintList = ContextCompat
                                .getColor(customView.context, R.color.live_text_inactive)
                                .toColorStateList()

                        } else if (playingState == true) {
                            playPauseButton.setImageDrawable(
                                ContextCompat.getDrawable(customView.context, R.drawable.ic_pause),
                            )
                        }
                    },
                ).addTo(disposables)

            // Overwrites isMuted so the next mute tap toggles from the player's reported state,
            // not only from the last tap.
            muteStream
                .subscribeBy(
                    onError = MuteErrorHandler,
                    onNext = { isMuted ->
                        this.isMuted = isMuted
                        if (this.isMuted) {
                            simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_mute)
                        } else {
                            simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_unmute)
                        }
                    },
                ).addTo(disposables)

            simpleControlsLayout.findViewById<ImageView>(R.id.mute_button)
                .setOnClickListener {
                    // Toggles locally and updates the icon at once, without waiting for the host
                    // to emit a new mute state.
                    isMuted = !isMuted
                    callbacks.onMuteChanged(isMuted)
                    if (isMuted) {
                        simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_mute)
                    } else {
                        simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setImageResource(R.drawable.ic_unmute)
                    }
                }
            simpleControlsLayout.findViewById<ImageView>(R.id.close_button).setOnClickListener {
                callbacks.onPlayPause()
            }

            // Content is set before the rotation below, which looks up the window's content view.
            it.setContentView(playerLayout)

            // Rotates the content 90 degrees about its centre and swaps its size. With a 1080 by
            // 2340 screen, the width becomes 2340 and the height 1080, and translations of -630
            // and 630 move the rotated box back over the screen.
            if (!isRotationLocked) {
                // Rotate content 90 degrees to enter landscape.
                it.window?.decorView?.findViewById<FrameLayout?>(android.R.id.content)?.apply {
                    rotation = 90f
                    translationX = ((initialWidth -initialHeight) / 2).toFloat()
                    translationY = ((initialHeight -initialWidth) / 2).toFloat()
                    layoutParams?.height = initialWidth
                    layoutParams?.width = initialHeight
                    requestLayout()
                }
            }


            // Every dismissal, including a back press, runs onCustomViewDismissed.
            it.setOnDismissListener {
                onCustomViewDismissed(callback, it)
            }

            // Set before show() below, so the animation applies when the dialog opens.
            it.window?.attributes?.windowAnimations = R.style.FullscreenVideoDialogAnimation
        }
        fullscreenDialog?.show()
    }

    /**
     * Tells the WebView the custom view is gone, then resets this client's subscriptions and
     * dialog fields.
     */
    private fun onCustomViewDismissed(callback: CustomViewCallback?, it: DialogInterface) {
        callback?.onCustomViewHidden()
        onHideCustomView()
    }

    /**
     * Runs on the UI thread, so the new Handler() binds to the main looper. It replaces the
     * holder's Handler and posts the hide at 3300 ms.
     */
    private fun scheduleHide(handler: Ref.ObjectRef<Handler>, hideRunnable: Runnable) {
        handler.element = Handler().also {
            it.postDelayed(hideRunnable, 3300)
        }
    }

    /**
     * Entry point for ControlsClickListener; it delegates to revealControls.
     */
    fun onControlsClick(
        handler: Ref.ObjectRef<Handler>,
        hideRunnable: Runnable,
        controlsLayout: View,
        context: Context,
        clickedView: View,
    ) {
        revealControls(handler, hideRunnable, controlsLayout, context, clickedView)
    }

    private fun revealControls(
        handler: Ref.ObjectRef<Handler>,
        hideRunnable: Runnable,
        controlsLayout: View,
        context: Context,
        clickedView: View,
    ) {

        // Simple controls have no auto-hide, so taps leave them as they are.
        if (isSimpleControls) {
            return
        }

        // Cancel the previous hide runnable if it exists
        handler.element.removeCallbacks(hideRunnable)

        // Show the controls layout
        controlsLayout.visibility = View.VISIBLE
        // Calling animate() with a new alpha target replaces any pending alpha animation on this
        // view, which restarts the fade.
        controlsLayout.alpha = 1f

        // Start the animation to hide the layout after 3 seconds
        controlsLayout.animate()
            .alpha(0f)
            .setDuration(300)
            .setStartDelay(3000)

        // Schedule a new hide runnable
        context.findActivity()?.runOnUiThread {
            // If no activity is found from context, no new hide is posted, so the controls fade
            // but stay VISIBLE because hideRunnable was removed above.
            scheduleHide(handler, hideRunnable)
        }
    }

    private fun hideView(controlsLayout: View) {
        controlsLayout.visibility = View.GONE
    }

    /**
     * Serves as onError for the progress subscription and logs the error through Logger.
     */
    object ProgressErrorHandler : (Throwable) -> Unit {
        fun reportProgressError(error: Throwable) {
            Logger.logError(error)
        }

        override fun invoke(error: Throwable) {
            reportProgressError(error)
        }
    }

    /**
     * Serves as onError for the playing-state subscription and logs the error through Logger.
     */
    object PlayingErrorHandler : (Throwable) -> Unit {
        fun reportPlayingError(error: Throwable) {
            Logger.logError(error)
        }

        override fun invoke(error: Throwable) {
            reportPlayingError(error)
        }
    }

    /**
     * Serves as onError for the mute subscription and logs the error with a fixed message through
     * Logger.
     */
    object MuteErrorHandler : (Throwable) -> Unit {
        fun reportMuteError(error: Throwable) {
            Logger.logErrorWithMessage(error, "Error while getting player's mute state.")
        }

        override fun invoke(error: Throwable) {
            reportMuteError(error)
        }
    }
}
