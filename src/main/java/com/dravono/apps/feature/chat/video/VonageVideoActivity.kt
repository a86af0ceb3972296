/*
 * Reads a VonageVideoConfig from its intent and puts a renderer fragment into the video container
 * once. It starts the view model with the communicator and that config, then sends each later
 * state to the status text and the renderer. The view model follows the activity's resume and
 * pause. The companion builds the intents that carry the config.
 */
package com.dravono.apps.feature.chat.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.chat.message.VonageCallRoom
import app.video.config.CallType
import app.video.config.VonageVideoConfig
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import participants.ParticipantsFragment
import participants.RoundtableFragment
import participants.StateRenderer

/**
 * The video room: joins the call of its config, shows the streams in a grid (a roundtable's in
 * its own layout) and toggles the user's microphone and camera.
 */
class VonageVideoActivity : BaseMvvmActivity<VonageViewState, VonageVideoViewModel>() {

    /**
     * Passed to the view model in onCreate, so it must be assigned before then.
     */
    lateinit var communicator: ParticipantCommunicator

    /**
     * Read from the intent on first use, and a missing extra or one of another type makes the cast
     * throw.
     */
    private val videoConfig by lazy { intent.getSerializableExtra(EXTRA_CONFIG) as VonageVideoConfig }

    override fun createViewModel(): VonageVideoViewModel =
        ViewModelProviders.of(this, viewModelFactory)[VonageVideoViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vonage_video)
        title = videoConfig.title
        // On recreation the fragment manager restores the renderer, so a new one is added only on
        // first creation. A video call gets ParticipantsFragment, and any other call type gets
        // RoundtableFragment.
        if (savedInstanceState == null) {
            val renderer = if (videoConfig.type == CallType.VIDEO_CALL) ParticipantsFragment.newInstance() else RoundtableFragment.create()
            supportFragmentManager.beginTransaction().replace(R.id.video_container, renderer).commitNow()
        }
        viewModel.start(communicator, videoConfig)
        findViewById<TextView>(R.id.video_audio_button).setOnClickListener { viewModel.disconnect() }
        findViewById<TextView>(R.id.video_camera_button).setOnClickListener { viewModel.connect() }
        findViewById<TextView>(R.id.video_switch_button).setOnClickListener { viewModel.stop() }
        findViewById<TextView>(R.id.video_participants_button).setOnClickListener {
            ParticipantsDialogFragment.newInstance().show(supportFragmentManager, null)
        }
        findViewById<TextView>(R.id.video_hang_up_button).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // Pauses the view model before the activity's own pause steps, the reverse of onResume,
        // where the view model resumes after super.
        viewModel.pause()
        super.onPause()
    }

    /**
     * Shows the connection enum's name as the status text, and passes the state on only when the
     * container's fragment implements StateRenderer.
     */
    override fun renderStateView(state: VonageViewState) {
        findViewById<TextView>(R.id.video_status).text = state.connectionStatus.name
        (supportFragmentManager.findFragmentById(R.id.video_container) as? StateRenderer)?.renderState(state)
    }

    companion object {
        private const val EXTRA_CONFIG = "video_config"

        fun createIntent(context: Context, config: VonageVideoConfig): Intent =
            Intent(context, VonageVideoActivity::class.java).putExtra(EXTRA_CONFIG, config)

        /**
         * Builds the same intent as createIntent with a config.
         */
        fun newIntent(context: Context, config: VonageVideoConfig): Intent = createIntent(context, config)

        /**
         * A chat's video call: the user joins with audio, as in any video call.
         */
        fun createIntent(context: Context, callRoom: VonageCallRoom): Intent = createIntent(context,
            VonageVideoConfig(callRoom.id, callRoom.sessionId, callRoom.token, callRoom.apiKey, CallType.VIDEO_CALL, null, null, false))
    }
}
