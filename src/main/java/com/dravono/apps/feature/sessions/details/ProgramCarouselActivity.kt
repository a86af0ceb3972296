/*
 * Hosts a navigation graph whose start destination and arguments come from the launching intent,
 * so one activity can open either a swipeable program carousel or a program playlist. The
 * companion factory builds those intents, and carousel intents trim the program list to a window
 * around the chosen position. That window is packed into a serializable fragment factory. While
 * the activity runs, it reports to SessionEventsRelay when the user leaves it. It finishes itself
 * if that report arrives while it is in picture-in-picture mode.
 */
package com.dravono.apps.feature.sessions.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragmentArgs
import com.dravono.feature.sessions.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZonedDateTime
import javax.inject.Inject
import app.program.Program
import util.requireBundleExtra
import util.requireIntExtra

class ProgramCarouselActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {

    private val layoutResId = R.navigation.program_carousel
    /**
     * Both extras are written together by buildIntent, so intents made by the companion factory
     * always carry them.
     */
    private val destinationArgs: Bundle by lazy { intent.requireBundleExtra(DESTINATION_ARGS) }

    private val destinationId: Int by lazy { intent.requireIntExtra(DESTINATION_ID) }

    @Inject
    lateinit var communicator: SessionEventsRelay

    override fun getScreenName() = "ProgramCarousel"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupNavHost()

        // onUserLeaveHint pushes true into the relay. If that value arrives while in
        // picture-in-picture, the activity finishes. A false value, or any value arriving in
        // normal mode, is ignored. The subscription is handed to registerDisposable.
        communicator.observeVideoClicked()
            .subscribeBy(onNext = { homeButtonPressed ->
                if (isInPictureInPictureMode && homeButtonPressed) {
                    finish()
                }
            })
            .registerDisposable()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        communicator.setHomeButtonPressed(true)
    }

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)
    }

    override fun renderStateView(state: ViewState) {
        // noop
    }

    override fun getNavGraphId(): Int {
        return layoutResId
    }

    override fun onNavGraphInflated(graph: NavGraph) {
        super.onNavGraphInflated(graph)
        // Overriding the start destination lets the same graph open at either the carousel or the
        // playlist, chosen by the DESTINATION_ID extra.
        graph.setStartDestination(destinationId)
    }

    override val navArgs: Bundle?
        get() = destinationArgs

    companion object IntentFactory {

        private fun buildIntent(context: Context, destination: Destination): Intent {
            return Intent(
                context,
                ProgramCarouselActivity::class.java
            ).apply {
                putExtra(DESTINATION_ARGS, destination.destinationArgs)
                putExtra(DESTINATION_ID, destination.destinationId)
            }
        }

        fun intentForProgram(context: Context, program: Program): Intent {
            return intentForPrograms(context, listOf(program))
        }


        fun intentForProgramId(context: Context, programId: String): Intent {
            // Builds a placeholder Program with only the id filled in: the title is empty and both
            // times are now. The carousel can then open from an id alone.
            return intentForPrograms(context, listOf(Program(
                id = programId, null,
                title = "", beginsAt = ZonedDateTime.now(), endsAt = ZonedDateTime.now(),
                false, null, null, emptyList(), 0, 0, null, false,
                format = ProgramFormat.UNKNOWN
            )))
        }

        fun intentForPlaylist(context: Context, viewId: String, eventId: String, label: String, color: Int): Intent {
            val args = ProgramPlaylistFragmentArgs(viewId = viewId, eventId = eventId, label = label, color = color)

            return buildIntent(context, Destination.PlaylistDestination(args))
        }

        fun intentForPrograms(context: Context, program: List<Program>, position: Int = 0): Intent {
            val shift = 500
            // Keeps at most 500 programs on each side of position in the intent. For example, 1200
            // programs with position 700 gives from 200 and to 1200, so 1000 items are kept, and
            // startPosition is 500 within that sublist.
            val from = (position - shift).coerceAtLeast(0)
            val to = (position + shift).coerceAtMost(program.size)
            val startPosition = position - from
            // Only the fields the carousel pages need are copied into SimpleProgramInfo before
            // they go into the args.
            val programsSubList = ArrayList(program.subList(from, to)).map { SimpleProgramInfo(it.id, it.title, it.isBookmarked, it.beginsAt, it.endsAt, it.format) }
            val factory = ProgramFragmentFactory(programsSubList, startPosition)
            val args = ProgramCarouselFragmentArgs(startPosition, factory)

            return buildIntent(context, Destination.CarouselDestination(args))
        }

        /**
         * Pairs each nav destination id with its argument bundle, so buildIntent always writes
         * both extras from one object.
         */
        private sealed class Destination(
            val destinationId: Int,
            val destinationArgs: Bundle
            ) {
            class PlaylistDestination(
                args: ProgramPlaylistFragmentArgs
            ): Destination(R.id.programPlaylistFragment, args.toBundle())

            class CarouselDestination(
                args: ProgramCarouselFragmentArgs
            ): Destination(R.id.programCarouselFragment, args.toBundle())
        }

        private const val DESTINATION_ARGS = "destinationArgs"
        private const val DESTINATION_ID = "destinationId"
    }
}
