/*
 * Plugs connection-request specifics into the shared RequestListFragment: title and header string
 * resources, the view model it creates, and the item class handed to its adapter.
 */
package com.dravono.apps.android.ui.notification.request.connection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.requests.ConnectionRequestItem
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.notification.request.RequestListFragment

class ConnectionRequestsFragment : RequestListFragment<ConnectionRequestsViewState, ConnectionRequestsViewModel>() {

    override val titleRes: Int = R.string.error_fail_connection_requests

    override val headerPrefixRes: Int = R.string.notifications_header_connection_requests

    override fun createViewModel(): ConnectionRequestsViewModel {
        // Scoped to this fragment, so repeated calls return the same instance.
        return ViewModelProviders.of(this, viewModelFactory)[ConnectionRequestsViewModel::class.java]
    }

    override fun renderContent(state: ConnectionRequestsViewState) {
        super.renderContent(state)
        state.isNextPageLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned after the base onViewCreated runs, giving the base-class adapter the item type
        // of this list.
        adapter.extrasClass = ConnectionRequestItem::class.java
    }

    companion object
}
