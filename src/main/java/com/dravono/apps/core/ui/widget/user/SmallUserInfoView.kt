/*
 * Inflates the ShapeImageBinding layout as a centered child of this FrameLayout. Its views fill
 * the name, organization, position, photo placeholder, photo and online indicator slots of a
 * UserDataRenderer, which callers reach through userDataRenderer.
 */
package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.datetime.getLayoutInflater
import app.datetime.setFrameGravity as setLayoutGravity
import app.people.render.UserDataRenderer
import app.people.render.UserDataViews
import databinding.ShapeImageBinding

class SmallUserInfoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so binding.root is this frame's child.
     */
    val binding = ShapeImageBinding.inflate(getLayoutInflater(), this, true)

    val userDataRenderer = UserDataRenderer(
        UserDataViews(
            nameText = binding.title,
            organizationText = binding.subtitle,
            positionText = binding.caption,
            photoPlaceholderText = binding.footer,
            photoImage = binding.avatar,
            onlineIndicatorImage = binding.image
        )
    )

    init {
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
