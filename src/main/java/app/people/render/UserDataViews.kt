/*
 * Groups the six views of a user-data block so that UserDataRenderer receives them together.
 */
package app.people.render

import android.widget.ImageView
import android.widget.TextView

class UserDataViews(
    val nameText: TextView,
    val organizationText: TextView,
    val positionText: TextView,
    val photoPlaceholderText: TextView,
    val photoImage: ImageView,
    val onlineIndicatorImage: ImageView
)
