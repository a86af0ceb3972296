/*
 * Plugs meeting-request specifics into the shared RequestListFragment: title and header string
 * resources, the view model it creates, and the item class handed to its adapter.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.requests.MeetingRequestItem
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.notification.request.RequestListFragment

class MeetingRequestsFragment : RequestListFragment<MeetingRequestsViewState, MeetingRequestsViewModel>() {

    override val titleRes = R.string.error_fail_meeting_requests

    override val headerPrefixRes = R.string.notifications_header_meeting_requests

    override fun createViewModel(): MeetingRequestsViewModel {
        // Scoped to this fragment, so repeated calls return the same instance.
        return ViewModelProviders.of(this, viewModelFactory)[MeetingRequestsViewModel::class.java]
    }

    override fun renderContent(state: MeetingRequestsViewState) {
        super.renderContent(state)
        state.isNextPageLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned after the base onViewCreated runs, giving the base-class adapter the item type
        // of this list.
        adapter.extrasClass = MeetingRequestItem::class.java
    }

    companion object
}
