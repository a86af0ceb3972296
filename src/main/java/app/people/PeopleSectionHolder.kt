/*
 * Binds a titled section card that holds a nested vertical list of people and a see-all button.
 * The holder owns an inner PeopleListAdapter built with the same callbacks, so clicks in the
 * nested list and the see-all click reach one Callbacks object. Each bind pushes the card's
 * members and colour scheme into the inner adapter and then reconfigures the button.
 */
package app.people

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext
import app.datetime.inflateView
import app.datetime.setTextResOrGone
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class PeopleSectionHolder(
    itemView: View,
    private val callbacks: Callbacks
) : BaseViewHolder<PeopleCard>(itemView) {

    interface Callbacks : PeopleListAdapter.ListCallbacks {
        fun onSeeAllClicked(people: PeopleCard)
    }

    private val adapter = PeopleListAdapter(callbacks)

    private val header = itemView.findViewById<TextView>(ViewIds.header)
    private val peopleList = itemView.findViewById<RecyclerView>(ViewIds.peopleList).also {
        it.adapter = adapter
        // Each holder gets its own LinearLayoutManager, because a layout manager can be attached
        // to only one RecyclerView at a time.
        it.layoutManager = LinearLayoutManager(viewHolderContext)
    }
    private val seeAllButton = itemView.findViewById<ButtonUnderlined>(ViewIds.seeAllButton)

    @SuppressLint("SetTextI18n")
    override fun bind(item: PeopleCard, coloring: ColorScheme) {
        header.setTextResOrGone(item.title)
        adapter.setItems(item.members)
        adapter.coloring = coloring
        // The listener is replaced on every bind so that it captures the card bound now, not one
        // from an earlier use of this recycled holder.
        seeAllButton.setOnClickListener { onSeeAllClicked(item) }
        // The label joins the localized see-all text with the total, so a totalCount of 42 gives
        // that text followed by (42).
        seeAllButton.text = "${viewHolderContext.getString(ResourceIds.seeAll)} (${item.totalCount})"
        // The button is shown only when isTruncated is set, and GONE otherwise, so it takes no
        // space.
        seeAllButton.visibility = if (item.isTruncated) View.VISIBLE else View.GONE
        seeAllButton.applyTextColorState(coloring.accentColor)
    }

    private fun onSeeAllClicked(people: PeopleCard) =
        callbacks.onSeeAllClicked(people)

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks): PeopleSectionHolder = PeopleSectionHolder(
            parent.inflateView(LayoutIds.peopleSection),
            callbacks
        )
    }
}
