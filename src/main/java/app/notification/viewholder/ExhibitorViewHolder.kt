/*
 * Shows an exhibitor activity row: after the base bind fills in the common fields, the exhibitor's
 * image, name and description are set. When there is no image URL, a text placeholder takes the
 * image's place.
 */
package app.notification.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import activity.ExhibitorActivity
import app.datetime.inflateView as inflate
import app.datetime.loadImage
import app.errors.ResourceIds
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R

class ExhibitorViewHolder(view: View, callbacks: Callbacks) :
    ActivityViewHolder<ExhibitorActivity>(view, callbacks)
{
    private val textViewName: TextView = view.findViewById(ResourceIds.name)
    private val textViewCompany: TextView = view.findViewById(ResourceIds.company)
    private val textViewPlaceHolder: TextView = view.findViewById(ResourceIds.placeholder)
    private val imageView: ImageView = view.findViewById(ResourceIds.image)

    override fun bind(item: ExhibitorActivity, coloring: ColorScheme) {
        super.bind(item, coloring)

        // The image load is asked for even when imageUrl is null; the placeholder below covers
        // that case.
        imageView.loadImage(item.exhibitor.imageUrl)
        textViewName.text = item.exhibitor.name
        textViewCompany.text = item.exhibitor.description

        // The placeholder shows only when imageUrl is null, and then holds the first character of
        // the name: "Acme" gives "A", and an empty name gives empty text.
        textViewPlaceHolder.visibility = if (item.exhibitor.imageUrl == null) View.VISIBLE else View.GONE
        textViewPlaceHolder.text = item.exhibitor.name.take(1)

        textViewCompany.visibility = if (item.exhibitor.description == null) View.GONE else View.VISIBLE

        // The name and company both use the scheme's secondary color.
        listOf(textViewName, textViewCompany).forEach {
            it.setTextColor(coloring.secondaryColor)
        }
    }

    companion object ExhibitorViewHolderFactory {
        fun create(parent: ViewGroup, callbacks: Callbacks) : ExhibitorViewHolder
           = ExhibitorViewHolder(parent.inflate(R.layout.item_notif_activity_exhibitor), callbacks)
    }
}
