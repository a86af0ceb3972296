/*
 * Shows one group of requests as a title, an optional "see all" button and a horizontal carousel
 * of request cards. The constructor builds the inner adapter, layout manager, spacing and snap
 * behaviour once per holder. Each bind then swaps the carousel's data and refreshes the title and
 * button. Accept, deny, select and "see all" events go straight to the Callbacks the holder was
 * created with.
 */
package com.dravono.apps.android.ui.notification

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.datetime.applyTextColorState
import app.datetime.dpToPx
import app.datetime.inflateView
import app.datetime.viewHolderContext
import app.requests.Request
import ui.requests.RequestAdapter
import theme.ColorScheme

class NotificationGroupViewHolder(view: View, private val callbacks: Callbacks) : BaseViewHolder<HorizontalRequestGroup>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val actionButton: ButtonUnderlined = view.findViewById(R.id.button)
    private val recyclerView: RecyclerView = view.findViewById(R.id.activityRecyclerView)
    private val adapter: RequestAdapter = RequestAdapter()

    init {
        adapter.expanded = true
        // The layout manager below receives the same 0.885 ratio.
        adapter.widthRatio = 0.885f
        // These listeners are wired once here, not in bind, because they call only the shared
        // callbacks and never capture a bound item.
        adapter.acceptListener = { request -> callbacks.onRequestAccepted(request) }
        adapter.denyListener = { request -> callbacks.onRequestDeclined(request) }
        adapter.setItemClickListener { request, _ -> callbacks.onRequestSelected(request) }

        val padding = viewHolderContext.dpToPx(1f)
        val spacing = viewHolderContext.dpToPx(4f)
        recyclerView.adapter = adapter
        // The spacing passed is twice the 4dp gap in pixels, so at density 2 it is 16.
        recyclerView.layoutManager = CenterItemLayoutManager.Factory.create(viewHolderContext, 0.885f, 2 * spacing)
        // The dp values 1 and 4 here match the padding and spacing converted above.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(viewHolderContext, 1f, 4f, 4f, 1f)

        )

        // With snapping attached, a fling settles on a single card instead of scrolling freely.
        PagerSnapHelper().apply { attachToRecyclerView(recyclerView) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: HorizontalRequestGroup, coloring: ColorScheme) {
        super.bind(item, coloring)
        // The inner list is replaced on every bind because recycled holders may show a different
        // group.
        adapter.setItems(item.requests)

        // With unseenCount 3 the title becomes the name, a space and the plural text for 3. With 0
        // or less it is the bare name. The leading space keeps the label apart from the name.
        val newCountLabel = when {
            item.unseenCount > 0 -> {
                " ${viewHolderContext.resources.getQuantityString(R.plurals.notification_new_items, item.unseenCount, item.unseenCount)}"
            }
            else -> ""
        }

        title.text = item.name + newCountLabel
        actionButton.text = viewHolderContext.getString(R.string.common_see_all, item.allCount)
        // The button is hidden when the group holds at most one request in total.
        actionButton.isVisible = item.allCount > 1
        // The listener is reset on each bind so the click reports the group currently bound, not
        // an older one.
        actionButton.setOnClickListener { callbacks.onSeeAllClicked(item) }
        actionButton.applyTextColorState(coloring.textColor)
    }

    /**
     * The host implements this interface. NotificationsAdapter.Callbacks extends it so one object
     * also serves headers and activity rows.
     */
    interface Callbacks {
        fun onSeeAllClicked(group: HorizontalRequestGroup)

        fun onRequestSelected(request: Request)

        fun onRequestDeclined(request: Request)

        fun onRequestAccepted(request: Request)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): NotificationGroupViewHolder {
            val view = parent.inflateView(R.layout.item_notif_horizontal_group)
            return NotificationGroupViewHolder(view, callbacks)
        }
    }
}
