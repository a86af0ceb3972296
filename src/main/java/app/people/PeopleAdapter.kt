/*
 * Adapter for a horizontal row of Person items using PersonItemBinding rows. Each bind sets a
 * click that sends the person to the ItemClickListener. It renders the person and applies the text
 * coloring, then tints the recommended indicator, which is shown only when the adapter was built
 * with recommended set to true.
 */
package app.people

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.contacts2.Person
import app.datetime.getColorCompat
import app.datetime.getLayoutInflater
import app.resources.ColorIds
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import databinding.PersonItemBinding

class PeopleAdapter(private val callbacks: ItemClickListener, private val recommended: Boolean) : BaseListAdapter<Person, PeopleAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PersonItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return ViewHolder(binding, callbacks)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = items[position]
        with(holder) {
			// The listener is replaced on every bind, so a recycled row reports the person now at
			// its position and not the one it showed before.
			itemView.setOnClickListener { this@PeopleAdapter.callbacks.onPersonClick(person) }
			with(binding.userDataView) {
				userDataRenderer.renderPerson(person)
				userDataRenderer.applyTextColor(coloring)
				with(holder.binding.recommendedIndicator) {
					backgroundTintList = ColorStateList.valueOf((context.getColorCompat(ColorIds.peopleRecommendedBackground)))
					// This is the same for every row because it depends only on the constructor
					// flag, not on the person.
					visibility = if (recommended) View.VISIBLE else View.GONE
				}
			}
        }
    }

    interface ItemClickListener {
        fun onPersonClick(person: Person)
    }

    inner class ViewHolder(val binding: PersonItemBinding, private val callbacks: ItemClickListener) : BaseViewHolder<Person>(binding.root)
}
