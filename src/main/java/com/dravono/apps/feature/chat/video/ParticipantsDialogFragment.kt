/*
 * Shows the current participant list in a bottom sheet. The communicator must be set before the
 * view is created, because onViewCreated subscribes to it and feeds each emitted list into the
 * member adapter. The dialog window is put into immersive full-screen mode when it is created.
 * Item clicks are accepted but do nothing.
 */
package com.dravono.apps.feature.chat.video

import binding.RecyclerListBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.base.DefaultBottomSheetFragment
import com.dravono.apps.feature.chat.ChatLayouts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import participants.MemberListAdapter
import participants.MemberViewHolder

class ParticipantsDialogFragment : DefaultBottomSheetFragment(), MemberViewHolder.ItemClickListener {

    /**
     * Must be assigned after newInstance and before the view is created; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var communicator: ParticipantCommunicator

    /**
     * Created with the fragment itself as click listener, and kept for the fragment's whole
     * lifetime.
     */
    private val adapter = MemberListAdapter(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // These flags hide the status bar and lay the content out stable and behind the system
            // bars; sticky immersive lets the bars reappear briefly on a swipe.
            window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ChatLayouts.participants, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerListBinding.bind(view).recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ParticipantsDialogFragment.adapter
            // The subscription is registered with the view's disposables so it is released with
            // the fragment's view; each list that arrives replaces the adapter data.
            communicator.participants
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { this@ParticipantsDialogFragment.adapter.setItems(it) }
                .addToViewDisposables()

        }
    }

    override fun onItemClicked(participant: Participant) { }

    companion object {
        fun newInstance() = ParticipantsDialogFragment()
    }
}
