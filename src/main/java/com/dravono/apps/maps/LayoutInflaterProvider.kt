/*
 * Supplies a LayoutInflater built from the parent view's context, as a reusable function object.
 */
package com.dravono.apps.maps

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
