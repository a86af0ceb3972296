/*
 * Hosts the My Videos list for one event on BaseListFragment, which receives the adapter, the view
 * model and the empty and error texts. newInstance stores the event id and name as arguments. Only
 * the id is read here, lazily, and it is passed to the view model in onAttach. Bookmark taps go to
 * MyVideosViewModel.toggleBookmark, and session clicks start a carousel built by the injected
 * navigator.
 */
package com.dravono.apps.feature.myvisits.video

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.program.Program
import app.program.ProgramItem
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R
import javax.inject.Inject

internal class MyVideosFragment :
    BaseListFragment<ProgramItem, SimplePagingState<ProgramItem>, MyVideosViewModel>(), MyVideosAdapter.Callbacks {

    companion object {
        fun newInstance(eventId: String, eventName: String): MyVideosFragment {
            val fragment = MyVideosFragment()
            fragment.arguments = bundleOf("event_id" to eventId, "event_name" to eventName)
            return fragment
        }
    }

    /**
     * A single adapter is created with the fragment and returned on every createAdapter call.
     */
    private val adapter = MyVideosAdapter(this)
    /**
     * Throws if the fragment was built without an event_id argument, for example not through
     * newInstance.
     */
    private val eventId: String by lazy { requireArguments().getString("event_id")!! }

    @Inject
    internal lateinit var navigator: MyVisitsIntentFactory

    override val noResultsLottieAnim = R.string.my_videos_empty_animation
    override val noResultsMessage = R.string.my_videos_empty_message
    override val noResultsTitle = R.string.my_videos_empty_title
    override val errorMessage = R.string.my_videos_error_message
    override val errorTitle = R.string.my_videos_error_title

    override fun createViewModel(): MyVideosViewModel {
        return ViewModelProvider(this, viewModelFactory).get(MyVideosViewModel::class.java)
    }

    override fun createAdapter(): MyVideosAdapter {
        return adapter
    }

    override fun onProgramClicked(program: Program) {
        viewModel.toggleBookmark(program)
    }

    override fun openVideo(program: Program, sessions: List<Program>, index: Int) {
        // With no context, such as after detaching, the click is dropped and no activity starts.
        val context = context ?: return
        val intent = navigator.createCarouselIntent(context, sessions, index)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.loadEvent(eventId)
    }
}
