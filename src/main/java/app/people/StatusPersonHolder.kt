/*
 * Binds a Person row the same way PersonHolder does and adds a connection-status icon. The user
 * data goes through the renderer from the row's binding first. The person's status then sets the
 * icon's visibility, image and tint.
 */
package app.people

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.contacts2.Person
import app.datetime.getColorCompat
import app.datetime.layoutInflater
import app.datetime.viewHolderContext
import app.errors.ActionDirections
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.model.ConnectionState
import databinding.ItemStatusPersonBinding

class StatusPersonHolder(
    val binding: ItemStatusPersonBinding,
    private val callbacks: Listener
) : BaseViewHolder<Person>(binding.root) {

    interface Listener {
        fun onPersonClick(person: Person)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Listener) : StatusPersonHolder = StatusPersonHolder(
            ItemStatusPersonBinding.inflate(parent.layoutInflater, parent, false),
            callbacks
        )
    }

    override fun bind(item: Person, coloring: ColorScheme) {
        super.bind(item, coloring)
        itemView.setOnClickListener { callbacks.onPersonClick(item) }
        val userDataRenderer = binding.userData.userDataRenderer
        userDataRenderer.bind(item.name, item.image, item.company, item.position, item.isOnline)
        userDataRenderer.applyTextColor(coloring)

        val status = item.status
        // With no status the icon is set to GONE, so a recycled row never shows an earlier
        // person's icon.
        binding.iconImage.visibility = if (status == null) View.GONE else View.VISIBLE
        if (status != null) {
            binding.iconImage.setImageResource(status.icon)
            // The tint comes from a colour resource. NOT_CONNECTED and SELF get the neutral colour
            // and every other state gets the default one. The resource is resolved through the
            // holder's context and wrapped in a single-colour ColorStateList.
            binding.iconImage.imageTintList = ColorStateList.valueOf(viewHolderContext.getColorCompat(
                when (status) {
                    ConnectionState.NOT_CONNECTED,
                    ConnectionState.SELF -> ActionDirections.neutralColorRes
                    else -> ActionDirections.defaultColorRes
                }
            ))
        }
    }

}
