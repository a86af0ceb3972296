/*
 * Sticky-header adapter for a mixed list of placeholders, people rows, section headers and
 * recommended or online rows. getItemViewType maps each item to a code, onCreateViewHolder builds
 * the holder for that code, and onBindViewHolder casts the holder back, so all three must agree.
 * The adapter passes itself as the listener to every holder, so clicks come back here and go on to
 * ListCallbacks.
 */
package app.people

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.Person
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.resources.ColorIds
import app.errors.ColorRes
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.ui.adapter.ShimmerViewHolder
import com.dravono.apps.core.ui.model.TextSize
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

open class PeopleListAdapter(private val callbacks: ListCallbacks) : StickyAdapter<PeopleItem, RecyclerView.ViewHolder>(), PeopleViewHolder.PeopleCardCallbacks, StatusPersonHolder.Listener, PersonHolder.Listener {
	private var compact = false

	override fun onPersonClick(person: Person) {
		// Recommended people come first, then online people, then the people of the list itself
		val people = mutableListOf<Person>()
		val recommended = items.filterIsInstance<PeopleHorizontalList>().firstOrNull { it.peopleType == PeopleType.RECOMMENDED }?.people ?: emptyList()
		val online = items.filterIsInstance<PeopleHorizontalList>().firstOrNull { it.peopleType == PeopleType.ONLINE }?.people ?: emptyList()
		val listed = items.mapNotNull { it as? Person }
		people.addAll(recommended)
		people.addAll(online)
		people.addAll(listed)
		// indexOf gives the first match, so a person in both a row and the list gets the earlier
		// index, or -1 if absent. For example, recommended [A, B], online [C] and listed [D] give
		// D index 3.
		val position = people.indexOf(person)
		callbacks.onPersonPositioned(person, people, position)
		callbacks.onPersonClick(person)
	}

	/**
	 * Person maps to 1 when compact and 2 otherwise. Header uses Int.MAX_VALUE to stay apart from
	 * codes 0 to 4, and any other item throws.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		return when (item) {
			is StaticItem -> 0
			is Person -> if (isCompact) 1 else 2
			is Header -> Int.MAX_VALUE
			is PeopleHorizontalList -> when (item.peopleType) {
				PeopleType.RECOMMENDED -> 3
				PeopleType.ONLINE -> 4
			}
			else -> throw IllegalArgumentException("Item type not supported here: " + item::class.java.name)
		}
	}

	override fun onSeeAllClick(peopleType: PeopleType) {
		callbacks.onSeeAllClick(peopleType)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		when (item) {
			is StaticItem -> (viewHolder as ShimmerViewHolder).bind(coloring)
			is Person -> {
				if (isCompact) {
					(viewHolder as PersonHolder).bind(item, coloring)
				} else {
					val holder = (viewHolder as StatusPersonHolder).apply { bind(item, coloring) }
					// The separator shows only when a next item exists and is not a Header, so the
					// last person before a header or at the end has none.
					holder.binding.separatorIncluded.root.visibility = if (itemCount > position + 1 && items[position + 1] !is Header) View.VISIBLE else View.GONE
				}
			}
			is Header -> (viewHolder as TitleViewHolder).bind(item, coloring)
			is PeopleHorizontalList -> (viewHolder as PeopleViewHolder).bind(item, coloring)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		// The placeholder layout follows isCompact, like the person row type.
		0 -> ShimmerViewHolder(parent.inflateView(if (isCompact) LayoutIds.a0 else LayoutIds.c0))
		1 -> PersonHolder.create(parent, this)
		2 -> StatusPersonHolder.create(parent, this)
		3 -> {
			PeopleViewHolder.Factory.create(parent, this, parent.context.getString(ResourceIds.peopleRecommendedTitle), parent.context.getColorCompat(ColorIds.peopleRecommendedBackground), ColorRes.peopleRecommendedIcon, PeopleType.RECOMMENDED)
		}
		4 -> {
			PeopleViewHolder.Factory.create(parent, this, parent.context.getString(ResourceIds.peopleOnlineTitle), parent.context.getColorCompat(ColorIds.peopleOnlineBackground), ColorRes.peopleOnlineIcon, PeopleType.ONLINE)
		}
		Int.MAX_VALUE -> TitleViewHolder.create(parent, TextSize.REGULAR)
		else -> throw IllegalArgumentException("Not supported view type: $viewType")
	}

	var isCompact: Boolean
		get() = compact
		set(value) {
			// Setting the current value does nothing. A real change must rebind everything,
			// because view types depend on the flag.
			if (compact != value) {
				compact = value
				notifyDataSetChanged()
			}
		}

	/**
	 * The default bodies make the two click methods optional, and only onPersonPositioned has to
	 * be implemented.
	 */
	interface ListCallbacks : PeopleViewHolder.PeopleCardCallbacks, StatusPersonHolder.Listener, PersonHolder.Listener {
		fun onPersonPositioned(person: Person, people: List<Person>, position: Int)

		override fun onPersonClick(person: Person) {}

		override fun onSeeAllClick(peopleType: PeopleType) {}
	}
}
