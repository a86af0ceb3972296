/*
 * Two factories build a FragmentViewBindingDelegate. One is an extension on the fragment itself;
 * the other is a top-level function that takes the fragment explicitly and is named
 * fragmentViewBinding on the JVM. Both default clearBinding to a no-op.
 */
package com.dravono.apps.core.ui.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T: ViewBinding> Fragment.viewBinding(
    clearBinding: (T) -> Unit = {}
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, clearBinding)

/**
 * The same delegate, for the fragment given first.
 */
@JvmName("fragmentViewBinding")
fun <T: ViewBinding> viewBinding(

    fragment: Fragment,
    clearBinding: (T) -> Unit = {}
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(fragment, clearBinding)

