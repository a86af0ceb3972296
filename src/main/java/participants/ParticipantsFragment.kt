/*
 * Shows the call's streams as a three-column grid. renderState hands each new state's streams to
 * the adapter, and the recycler view takes over that adapter once the view is created.
 */
package participants

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import binding.RecyclerBinding
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.video.VonageViewState

class ParticipantsFragment : DefaultStateFragment(), StateRenderer {
    companion object {
        fun newInstance(): ParticipantsFragment {
            return ParticipantsFragment()
        }
    }

    /**
     * The adapter is created with the fragment, so renderState can fill it before the view exists.
     */
    val adapter = ParticipantAdapter()

    override fun renderState(state: VonageViewState) {
        adapter.setItems(state.streams)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChatLayouts.participantsRenderer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = RecyclerBinding.bind(view)
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        binding.recyclerView.adapter = adapter

        // Hides this fragment's menu items, although the options menu stays enabled from onAttach.
        setMenuVisibility(false)
    }
}
