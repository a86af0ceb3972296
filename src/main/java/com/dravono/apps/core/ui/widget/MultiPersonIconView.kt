/*
 * Shows one, two or three circular person images by choosing among three layouts: a single image
 * view and two Groups that hold the two-image and three-image arrangements. setImages passes each
 * string to loadImage for the views of the chosen layout and hides the other layouts, so each call
 * replaces the previous arrangement.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import de.hdodenhof.circleimageview.CircleImageView
import app.datetime.inflateView
import app.datetime.loadImage
import res.DrawableIds
import app.errors.LayoutIds
import app.errors.ViewIds

/**
 * Only the two-argument constructor exists, the one used when inflating from XML.
 */
class MultiPersonIconView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        inflateView(LayoutIds.view_multi_person_icon, true)
    }

    fun setImages(images: List<String>) {
        // Every branch sets all three visibilities; a list of five images takes the else branch,
        // fills the three-slot layout from images[0] to images[2] and ignores the rest.
        when (images.size) {
            1 -> {
                // Unlike the other branches, the single image is loaded without the person
                // placeholder drawable.
                findViewById<CircleImageView>(ViewIds.image1_1).loadImage(images[0])
                findViewById<CircleImageView>(ViewIds.image1_1).isVisible = true
                findViewById<Group>(ViewIds.group2).isVisible = false
                findViewById<Group>(ViewIds.group3).isVisible = false
            }
            2 -> {
                findViewById<CircleImageView>(ViewIds.image1_2).loadImage(images[0], DrawableIds.personPlaceholder)
                findViewById<CircleImageView>(ViewIds.image2_2).loadImage(images[1], DrawableIds.personPlaceholder)
                findViewById<CircleImageView>(ViewIds.image1_1).isVisible = false
                findViewById<Group>(ViewIds.group2).isVisible = true
                findViewById<Group>(ViewIds.group3).isVisible = false
            }
            // An empty list hides everything without loading or clearing any image.
            0 -> {
                findViewById<CircleImageView>(ViewIds.image1_1).isVisible = false
                findViewById<Group>(ViewIds.group2).isVisible = false
                findViewById<Group>(ViewIds.group3).isVisible = false
            }
            else -> {
                findViewById<CircleImageView>(ViewIds.image1_3).loadImage(images[0], DrawableIds.personPlaceholder)
                findViewById<CircleImageView>(ViewIds.image2_3).loadImage(images[1], DrawableIds.personPlaceholder)
                findViewById<CircleImageView>(ViewIds.image3_3).loadImage(images[2], DrawableIds.personPlaceholder)
                findViewById<CircleImageView>(ViewIds.image1_1).isVisible = false
                findViewById<Group>(ViewIds.group2).isVisible = false
                findViewById<Group>(ViewIds.group3).isVisible = true
            }
        }
    }
}
