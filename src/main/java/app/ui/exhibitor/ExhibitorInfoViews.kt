/*
 * Groups the views of an exhibitor header so the binder can fill them.
 */
package app.ui.exhibitor

import android.widget.ImageView
import android.widget.TextView

class ExhibitorInfoViews(val iconPlaceholderText: TextView, val typeText: TextView, val boothText: TextView, val logoImage: ImageView, val nameText: TextView)
