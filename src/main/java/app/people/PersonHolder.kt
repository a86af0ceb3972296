/*
 * Binds one Person into a list row. Row clicks go to a Listener, and the name, photo, company,
 * position and online state go to the UserDataRenderer taken from the row's binding, which is then
 * recoloured with the scheme.
 */
package app.people

import android.view.ViewGroup
import app.contacts2.Person
import app.datetime.layoutInflater
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import databinding.ItemPersonBinding

class PersonHolder(
    private val binding: ItemPersonBinding,
    private val callbacks: Listener
) : BaseViewHolder<Person>(binding.root) {

    interface Listener {
        fun onPersonClick(person: Person)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Listener) : PersonHolder = PersonHolder(
            ItemPersonBinding.inflate(parent.layoutInflater, parent, false),
            callbacks
        )
    }

    override fun bind(item: Person, coloring: ColorScheme) {
        // The base bind runs before the row-specific setup.
        super.bind(item, coloring)
        // The listener is reset on every bind so that a click reports the person bound now, even
        // after the row is recycled.
        itemView.setOnClickListener { callbacks.onPersonClick(item) }
        val userDataRenderer = binding.userData.userDataRenderer
        userDataRenderer.bind(item.name, item.image, item.company, item.position, item.isOnline)
        userDataRenderer.applyTextColor(coloring)
    }

}
