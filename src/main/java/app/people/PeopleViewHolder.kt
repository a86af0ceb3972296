/*
 * Holds one horizontal row of people with a header of fixed text, color and icon, a nested
 * horizontal RecyclerView fed by its own PeopleAdapter, and a see-all button. init builds the
 * nested adapter once per holder and turns off change animations. Each bind then swaps in the
 * item's people and coloring as the holder is reused. Person clicks and the button click both go
 * to the same PeopleCardCallbacks.
 */
package app.people

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as holderContext
import app.datetime.inflateView
import app.datetime.setTextOrGone
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class PeopleViewHolder(view: View, private val callbacks: PeopleCardCallbacks, private val headerText: String, private val headerColor: Int, private val headerIcon: Int, private val peopleType: PeopleType) : BaseViewHolder<PeopleHorizontalList>(view) {
	private val adapter: PeopleAdapter
	private val iconView: ImageView = view.findViewById(ViewIds.X)
	private val headerView: TextView = view.findViewById(ViewIds.U)
	private val recyclerView: RecyclerView = view.findViewById(ViewIds.f1)
	private val secondaryActionButton: ButtonUnderlined = view.findViewById(ViewIds.m1)

	override fun bind(item: PeopleHorizontalList, coloring: ColorScheme) {
		super.bind(item, coloring)

		adapter.setItems(item.people)
		adapter.setColoring(coloring)
		secondaryActionButton.setTextOrGone(item.secondaryActionText)
		headerView.text = headerText
		headerView.setTextColor(headerColor)
		iconView.setImageResource(headerIcon)
		secondaryActionButton.applyTextColorState(coloring.accentColor)
		secondaryActionButton.setOnClickListener { callbacks.onSeeAllClick(peopleType) }
		// The button shows only when people were left out and its text equals the see-all string.
		// For example, totalCount 8 with 5 people and that text shows it, while any other text
		// hides it even if setTextOrGone showed it.
		secondaryActionButton.visibility = if (item.totalCount > item.people.size && secondaryActionButton.text == holderContext.getString(ResourceIds.peopleSeeAll)) View.VISIBLE else View.GONE
	}

	init {
		// The recommended flag follows the row type, so only the recommended row shows indicators.
		adapter = PeopleAdapter(callbacks, peopleType == PeopleType.RECOMMENDED)
		recyclerView.adapter = adapter
		recyclerView.layoutManager = LinearLayoutManager(holderContext, RecyclerView.HORIZONTAL, false)
		if (recyclerView.itemAnimator is SimpleItemAnimator) {
			val animator: SimpleItemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
			animator.supportsChangeAnimations = false
		}
	}

	interface PeopleCardCallbacks : PeopleAdapter.ItemClickListener {
		fun onSeeAllClick(peopleType: PeopleType)
	}

	companion object Factory {
		fun create(parent: ViewGroup, callbacks: PeopleCardCallbacks, headerText: String, headerColor: Int, headerIcon: Int, peopleType: PeopleType) = PeopleViewHolder(parent.inflateView(LayoutIds.s0), callbacks, headerText, headerColor, headerIcon, peopleType)
	}
}
