/*
 * Fills a UserDataViews group with a person's name, photo or initial placeholder, company,
 * position and online dot, and recolours its three text views. renderPerson unpacks a Person and
 * passes its fields to bind.
 */
package app.people.render

import android.view.View
import app.contacts2.Person
import app.datetime.loadImage
import app.datetime.setTextOrHide
import theme.ColorScheme

class UserDataRenderer(private val views: UserDataViews) {

    fun applyTextColor(coloring: ColorScheme) = with(views) {
        nameText.setTextColor(coloring.textColor)
        organizationText.setTextColor(coloring.textColor)
        positionText.setTextColor(coloring.textColor)
    }

    fun bind(name: CharSequence,
             image: String?,
             company: CharSequence?,
             position: CharSequence?,
             isOnline: Boolean) {

        // Placeholder shows the first letter of the name while there is no photo
        views.photoPlaceholderText.apply {
            // first() throws on an empty name, so name must have at least one character. For
            // example, the name Anna gives the placeholder A.
            text = name.first().toString()
            // The placeholder is visible only when image is null. Any non-null image hides it and
            // leaves the photo view to show the picture.
            visibility = if (image == null) View.VISIBLE else View.GONE
        }
        views.photoImage.loadImage(image)

        // Each text goes through setTextOrHide, which is why company and position may be null
        // here.
        views.nameText.setTextOrHide(name)
        views.organizationText.setTextOrHide(company)
        views.positionText.setTextOrHide(position)

        views.onlineIndicatorImage.visibility =
            if (isOnline) View.VISIBLE else View.GONE
    }

    fun renderPerson(person: Person) {
        bind(
            person.name,
            person.image,
            person.company,
            person.position,
            person.isOnline
        )
    }
}
